/*
 * Forwards a loaded people list to native code. When the result's status check passes, each
 * non-null entry goes out as one person callback tagged 5, followed by one completion tagged 5
 * that carries the status and loadPeopleResult.d(). Otherwise only the completion is sent, with
 * null.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

final class PeopleListCallback
implements ResultCallback {
    @Override
    public void onResult(Result result) {
        this.loadPeople((People.LoadPeopleResult)result);
    }

    public void loadPeople(People.LoadPeopleResult loadPeopleResult) {
        int statusCode = loadPeopleResult.a().g();
        if (loadPeopleResult.a().e()) {
            PersonBuffer personBuffer = loadPeopleResult.c();
            for (Person person : personBuffer) {
                if (person == null) continue;
                Person.Name name = person.m();
                Person.Image image = person.k();
                Person.AgeRange ageRange = person.f();
                // Name, image and age range are dereferenced without null checks. A null from any
                // of them throws out of onResult before the completion call and before
                // personBuffer.b() runs.
                JNIBridge.NativePlayGamesOnPersonLoaded(5, person.j(), name.j(), name.k(), name.f(), name.g(), name.h(), name.i(), image.f(), image.g(), person.g(), person.h(), ageRange.h(), ageRange.f(), ageRange.i() && ageRange.g(), person.i());
            }
            JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 5, loadPeopleResult.d());
            personBuffer.b();
        } else {
            JNIBridge.NativePlayGamesOnProfileActionDone(statusCode, 5, null);
        }
    }
}
