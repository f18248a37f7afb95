package com.ds.lcajappbase.lcajpnoservices;

/**
 * A person of the repository. Two persons with the same id are equal, so that a person
 * made from an id finds its entry in a table.
 *
 */
public class Person {
    private final String _id;
    private final String _firstName;
    private final String _lastName;

    /**
     * Class Constructor
     *
     * @param id             the person's id
     * @param firstName      the first name
     * @param lastName       the last name
     */
    public Person(String id, String firstName, String lastName) {
        _id = id;
        _firstName = firstName;
        _lastName = lastName;
    }

    public String getId() {
        return _id;
    }

    public String getFirstName() {
        return _firstName;
    }

    public String getLastName() {
        return _lastName;
    }

    public boolean equals(Object other) {
        return other instanceof Person && String.valueOf(_id).equals(String.valueOf(((Person) other)._id));
    }

    public int hashCode() {
        return String.valueOf(_id).hashCode();
    }

    public String toString() {
        return _id + " (" + _firstName + " " + _lastName + ")";
    }
}
