/*
 * Checks that MyClass's DES helpers round-trip a string under MyClass.KEY, and that they return
 * null for input that is not their ciphertext or for a different key. Also checks that the version
 * helpers read versionName and versionCode from the manifest.
 */
package com.gardenor.doppastudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyClassTest {
    @Test
    public void desRoundTripsAndRefusesGarbage() {
        String secret = MyClass.encryptDES("DoppaStudy 1.210418", MyClass.KEY);
        assertNotEquals("DoppaStudy 1.210418", secret);
        assertEquals("DoppaStudy 1.210418", MyClass.decryptDES(secret, MyClass.KEY));
        assertNull(MyClass.decryptDES("bm90IGEgY2lwaGVy", MyClass.KEY));
        assertNull(MyClass.decryptDES(secret, "87654321"));
    }

    @Test
    public void versionsComeFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        // A delta of 0 means the version name must parse to exactly this double.
        assertEquals(1.210418, MyClass.getVersionName(context), 0);
        assertEquals(1, MyClass.getVersionCode(context), 0);
    }
}
