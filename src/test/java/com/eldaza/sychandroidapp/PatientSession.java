package com.eldaza.sychandroidapp;

import android.view.View;
import android.widget.DatePicker;

import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The server replacement's data, a hospital record bound to the logged-in user through the
 * server's own calls, and the DoubleDateSelectDialog's range picked as a user picks it.
 */
public final class PatientSession {

    private PatientSession() {
    }

    /** The server replacement's data, to pick patients and dates that have records. */
    public static JsonObject data() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                PatientSession.class.getResourceAsStream("/hospital/hospital.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Binds the hospital record with this card number to the logged-in user; returns it as the app reads it. */
    public static QueryPatientsResult bind(String mcid) throws Exception {
        for (JsonElement record : data().getAsJsonArray("patients")) {
            if (mcid.equals(record.getAsJsonObject().get("mcid").getAsString())) {
                TestHost.post("med/patient/bindPatient", "patientName", record.getAsJsonObject().get("name").getAsString(),
                        "idCard", record.getAsJsonObject().get("idCard").getAsString());
            }
        }
        for (JsonElement patient : TestHost.post("query/patient/bindPatients").getAsJsonArray("data")) {
            if (mcid.equals(patient.getAsJsonObject().get("mcid").getAsString())) {
                return new Gson().fromJson(patient, QueryPatientsResult.class);
            }
        }
        throw new AssertionError("not bound: " + mcid);
    }

    /** "2024/1/5 16:20:00" as yyyy-MM-dd. */
    public static String day(String time) {
        String[] parts = time.split(" ")[0].split("/");
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** Sets the shown DoubleDateSelectDialog's start and end (yyyy-MM-dd) and confirms. */
    public static void pickRange(String begin, String end) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<DatePicker> pickers = TestHost.views(root, DatePicker.class);
        set(pickers.get(0), begin);
        set(pickers.get(1), end);
        TestHost.withText(root, "确定").performClick();
    }

    private static void set(DatePicker picker, String date) {
        String[] parts = date.split("-");
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
    }
}
