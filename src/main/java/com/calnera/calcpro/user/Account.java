/*
 * Holds the signed-in user's token, profile fields and login flag as one shared instance backed by
 * PreferenceApp. The constructor reads each value once, with "" or false as the default. Each
 * setter writes the preference and then the field, and returns the instance so calls can be
 * chained, as logout does. The instance is created on the first getInstance call and reused
 * afterwards.
 */
package com.calnera.calcpro.user;

import com.calnera.calcpro.preferen.PreferenceApp;

public class Account {
    private String token, userName, firstName, lastName, email;
    private boolean isLogin;
    private static Account mInstance;
    private final String IS_LOGIN = "is_login";
    /**
     * These key strings are what is stored on the device; renaming one orphans values already
     * saved under the old key.
     */
    private final String USER_NAME = "user_namr";
    private final String LAST_NAME = "last_name";
    private final String FIRST_NAME = "first_name";
    private final String EMAIL = "email";
    private final String TOKEN = "token";
    /**
     * Values are read only here, so later writes to these keys that bypass the setters are not
     * reflected in the fields.
     */
    private Account(){
        token = PreferenceApp.getInstance().getString(TOKEN, "");
        userName = PreferenceApp.getInstance().getString(USER_NAME, "");
        firstName = PreferenceApp.getInstance().getString(FIRST_NAME, "");
        lastName = PreferenceApp.getInstance().getString(LAST_NAME, "");
        email = PreferenceApp.getInstance().getString(EMAIL, "");
        isLogin = PreferenceApp.getInstance().getBoolean(IS_LOGIN, false);
    }

    public static Account getInstance(){
        if (mInstance == null) mInstance = new Account();
        return mInstance;
    }

    public Account setLogin(boolean isLogin) {
        PreferenceApp.getInstance().putValue(IS_LOGIN, isLogin);
        this.isLogin = isLogin;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Account setToken(String token) {
        PreferenceApp.getInstance().putValue(TOKEN, token);
        this.token = token;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Account setEmail(String email) {
        PreferenceApp.getInstance().putValue(EMAIL, email);
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public Account setFirstName(String firstName) {
        PreferenceApp.getInstance().putValue(FIRST_NAME, firstName);
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public Account setLastName(String lastName) {
        PreferenceApp.getInstance().putValue(LAST_NAME, lastName);
        this.lastName = lastName;
        return this;
    }

    public Account setUserName(String userName) {
        PreferenceApp.getInstance().putValue(USER_NAME, userName);
        this.userName = userName;
        return this;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Clears the flag and all five string fields through the chained setters. It also empties the
     * "list_id_his_delete" preference, which this class does not otherwise read.
     */
    public void logout(){
        setLogin(false).setUserName("").setToken("")
                .setEmail("").setLastName("").setFirstName("");
        PreferenceApp.getInstance().putValue("list_id_his_delete", "");
    }
}
