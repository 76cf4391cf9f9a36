/*
 * Holds one chat message: its text, time, chat id and an integer type. Gson maps these four fields
 * to the JSON keys given in @SerializedName.
 */
package com.calnera.calcpro.model;

import com.google.gson.annotations.SerializedName;

public class Message{

    @SerializedName("message")
    private final String message;
    @SerializedName("time")
    private final String time;
    @SerializedName("chat_id")
    private final String chat_id;

    @SerializedName("type")
    private final int type;

    /**
     * A flag kept only on this side and changed through setError; it starts false.
     */
    private boolean isError = false;


    public Message(String name, String message, String time, String chat_id, int type, int code){
        this.message = message;
        this.time = time;
        this.chat_id = chat_id;
        this.type = type;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }



    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
