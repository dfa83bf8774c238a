/*
 * Small replacement for the TalkingData game account (not served): the account keeps its values,
 * and each change writes the whole account to the Android log under the tag "TalkingData".
 */
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Each setAccount call starts a fresh account, so a reused id begins from defaults; every setter
 * logs all fields, with unset ones showing null, 0 or UNKNOW.
 */
public class TDGAAccount {
    public enum Gender { UNKNOW, MALE, FEMALE }

    public enum AccountType { ANONYMOUS, REGISTERED, GUEST }

    private final String mAccountId;
    private int mLevel;
    private String mGameServer;
    private String mAccountName;
    private AccountType mAccountType;
    private int mAge;
    private Gender mGender = Gender.UNKNOW;

    private TDGAAccount(String accountId) {
        mAccountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TDGAAccount account = new TDGAAccount(accountId);
        account.send();
        return account;
    }

    public void setLevel(int level) {
        mLevel = level;
        send();
    }

    public void setGameServer(String gameServer) {
        mGameServer = gameServer;
        send();
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
        send();
    }

    public void setAccountType(AccountType accountType) {
        mAccountType = accountType;
        send();
    }

    public void setAge(int age) {
        mAge = age;
        send();
    }

    public void setGender(Gender gender) {
        mGender = gender;
        send();
    }

    private void send() {
        Log.d(TalkingDataGA.TAG, "account: id=" + mAccountId + " name=" + mAccountName + " level=" + mLevel
                + " server=" + mGameServer + " type=" + mAccountType + " age=" + mAge + " gender=" + mGender);
    }
}
