package com.velrorel.showbyshow.models;

import sc.i_2;

import rc.a_2;

import unnamed.PreferenceEditor;

public final class StorageProvider extends i_2<PreferenceEditor> implements a_2<PreferenceEditor> {
    public static final StorageProvider INSTANCE = new StorageProvider();

    public StorageProvider() {
        super(0);
    }

    @Override
    public final PreferenceEditor invoke() {
        // Uses whatever context Initials holds at call time, so Initials.setContext must have run
        // first.
        return new PreferenceEditor(Initials.Companion.getContext());
    }
}
