package com.datamanager;

/**
 * One message of a file: its id, its text and whether the user marked it favourite. Two messages
 * are equal when their ids are, so sets of messages merge by id.
 */
public class Message {
    private int id;
    private String content;
    private boolean favourite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Message && ((Message) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
