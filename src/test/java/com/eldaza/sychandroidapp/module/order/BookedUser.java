package com.eldaza.sychandroidapp.module.order;

import com.eldaza.sychandroidapp.PatientSession;
import com.eldaza.sychandroidapp.TestHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Orders of the logged-in user made through the server's own calls (booking's own screens are
 * tested elsewhere): 王小明 bound as patient and a free slot booked.
 */
public final class BookedUser {
    private static final Random RANDOM = new Random();

    private BookedUser() {
    }

    /**
     * Binds 王小明 unless bound, books a free 心内科普通门诊 morning slot on a random later day and
     * returns the order id.
     */
    public static String book() throws Exception {
        JsonArray bound = TestHost.post("query/patient/bindPatients").getAsJsonArray("data");
        int ptId = bound.size() > 0 ? bound.get(0).getAsJsonObject().get("id").getAsInt() : PatientSession.bind("0001000125").getId();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (1 + RANDOM.nextInt(300)) * 86400000L));
        return TestHost.post("med/reg/putSortReg", "ptId", String.valueOf(ptId), "deptId", "101", "deptName", "心血管内科",
                "specCode", "XN01", "specName", "心内科普通门诊", "startTime", "08:00", "orderChannel", "1",
                "visitingDate", day, "regToken", "XN01-AM", "questionnaireId", "")
                .getAsJsonObject("data").get("orderId").getAsString();
    }

    /** The order as the server holds it now. */
    public static JsonObject order(String orderId) throws Exception {
        return TestHost.post("query/reg/order", "orderId", orderId).getAsJsonObject("data");
    }
}
