/*
 * Stand-in for Google Play services (not served): the people known are the players that have
 * signed in on this device; the signed-in account's friends are the others. Loads answer with
 * status 4 (sign-in required) while the client is not connected.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class People {
    public interface LoadPeopleResult extends Result {
        PersonBuffer c();
        String d();
    }

    /** The current person, null while not connected. */
    public Person a(GoogleApiClient client) {
        return client.i() ? new Person(Games.getCurrentAccountName(client)) : null;
    }

    public PendingResult a(GoogleApiClient client, String[] ids) {
        Person me = a(client);
        List<Person> found = new ArrayList<>();
        if (me != null && Arrays.asList(ids).contains(me.j()))
            found.add(me);
        return answer(client, found);
    }

    /** The signed-in account's friends, one page from pageToken; there is no next page. */
    public PendingResult a(GoogleApiClient client, String pageToken) {
        List<Person> friends = new ArrayList<>();
        for (String id : client.otherPlayers())
            friends.add(new Person(id));
        return answer(client, friends);
    }

    private static PendingResult answer(GoogleApiClient client, List<Person> people) {
        final Status status = new Status(client.i() ? 0 : 4);
        final PersonBuffer buffer = new PersonBuffer(people);
        return new PendingResult(new LoadPeopleResult() {
            public Status a() { return status; }
            public PersonBuffer c() { return buffer; }
            public String d() { return null; }
        });
    }
}
