/*
 * Checks two ways Gson can treat String fields. The adapter factory reads a JSON null as "" and
 * writes a null String field as "", but leaves a null Integer as null. StringConverter reads the
 * text "null" unchanged, yet writes both that text and a null as "".
 */
package com.eldaza.android.library.gson;

import com.eldaza.sychandroidapp.TestHost;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NullStringToEmptyAdapterFactoryTest {

    static class Patient {
        String name;
        String phone;
        Integer age;
    }

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void nullStringsAreReadAndWrittenAsEmpty() {
        // serializeNulls keeps the null age in the output, so the expected JSON can show
        // "age":null next to the emptied strings.
        Gson gson = new GsonBuilder().serializeNulls()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        Patient patient = gson.fromJson("{\"name\":null,\"phone\":\"13812345678\",\"age\":null}", Patient.class);
        assertEquals("", patient.name);
        assertEquals("13812345678", patient.phone);
        assertEquals(null, patient.age);

        patient.phone = null;
        assertEquals("{\"name\":\"\",\"phone\":\"\",\"age\":null}", gson.toJson(patient));
    }

    @Test
    public void stringConverterWritesNullTextAsEmpty() {
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConverter()).create();
        Patient patient = gson.fromJson("{\"name\":\"null\",\"phone\":\"13812345678\"}", Patient.class);
        assertEquals("null", patient.name);
        // No serializeNulls here and no age in the input, so age stays null and is left out of the
        // output.
        assertEquals("{\"name\":\"\",\"phone\":\"13812345678\"}", gson.toJson(patient));
        assertEquals("\"\"", new StringConverter().serialize(null, String.class, null).toString());
    }
}
