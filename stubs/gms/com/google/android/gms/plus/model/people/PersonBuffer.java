/* Stand-in for Google Play services (not served): loaded people; b() releases them. */
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The list is copied, so b() empties only this buffer's own copy.
 */
public class PersonBuffer implements Iterable<Person> {
    private final List<Person> people;

    public PersonBuffer(List<Person> people) {
        this.people = new ArrayList<>(people);
    }

    public int a() {
        return people.size();
    }

    public Person b(int index) {
        return people.get(index);
    }

    public void b() {
        people.clear();
    }

    @Override
    public Iterator<Person> iterator() {
        return people.iterator();
    }
}
