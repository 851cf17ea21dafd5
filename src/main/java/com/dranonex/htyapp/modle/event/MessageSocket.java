/*
 * Bundles an int id with two optional strings and an optional object payload, and is Serializable.
 * Every shorter constructor delegates to the four-argument one, so omitted strings become empty
 * and an omitted object becomes null.
 */
package com.dranonex.htyapp.modle.event;

import java.io.Serializable;

public class MessageSocket implements Serializable {

    public int id;
    public String content1;
    public String content2;
    public Object object;


    public MessageSocket(int id) {
        this(id, "", "", null);
    }

    public MessageSocket(int id, String content1) {
        this(id, content1, "", null);
    }

    public MessageSocket(int id, Object object) {
        this(id, "", "", object);
    }

    public MessageSocket(int id, String content1, String content2) {
        this(id, content1, content2, null);
    }

    public MessageSocket(int id, String content1, Object object) {
        this(id, content1, "", object);
    }

    /**
     * All other constructors end here. No validation is done, so null strings passed explicitly
     * stay null.
     */
    public MessageSocket(int id, String content1, String content2, Object object) {
        this.id = id;
        this.content1 = content1;
        this.content2 = content2;
        this.object = object;
    }
}
