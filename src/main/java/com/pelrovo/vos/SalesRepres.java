/*
 * An id and a name, both held as text and null until set, with direct getters and setters.
 */
package com.pelrovo.vos;

/**
 * One sales representative of the sign-up picker.
 */
public class SalesRepres {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
