/*
 * Sends the first entry of a people result to native code as a single person callback tagged 3,
 * then one completion tagged 3. An empty buffer or a null first entry is reported as status 1 with
 * no person callback. A failed status is forwarded without touching the buffer.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

final class PersonProfileCallback
implements ResultCallback {
    @Override
    public void onResult(Result result) {
        this.loadPerson((People.LoadPeopleResult)result);
    }

    public void loadPerson(People.LoadPeopleResult loadPeopleResult) {
        int statusCode = loadPeopleResult.a().g();
        if (loadPeopleResult.a().e()) {
            PersonBuffer personBuffer = loadPeopleResult.c();
            // Only entry 0 is read, and only when a() exceeds zero; any further entries are
            // ignored.
            if (personBuffer.a() > 0) {
                Person person = personBuffer.b(0);
                if (person != null) {
                    Person.Name name = person.m();
                    Person.Image image = person.k();
                    Person.AgeRange ageRange = person.f();
                    JNIBridge.NativePlayGamesOnPersonLoaded(3, person.j(), name.j(), name.k(), name.f(), name.g(), name.h(), name.i(), image.f(), image.g(), person.g(), person.h(), ageRange.h(), ageRange.f(), ageRange.i() && ageRange.g(), person.i());
                    // This is the only path that echoes the original status; the two fallbacks
                    // below report 1.
                    JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 3, null);
                } else {
                    JNIBridge.NativePlayGamesOnProfileActionDone(1, 3, null);
                }
            } else {
                JNIBridge.NativePlayGamesOnProfileActionDone(1, 3, null);
            }
            // b() runs on every success path, including the empty and null-entry cases, after the
            // completion call has been sent.
            personBuffer.b();
        } else {
            JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 3, null);
        }
    }
}
