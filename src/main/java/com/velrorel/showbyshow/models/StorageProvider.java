/*
 * Supplies the PreferenceEditor behind the lazy storage in Initials. Kotlin's lazy calls invoke
 * once, building the editor from whatever Context Initials.context holds at that moment.
 */
package com.velrorel.showbyshow.models;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import utils.PreferenceEditor;

public final class StorageProvider extends Lambda<PreferenceEditor> implements Function0<PreferenceEditor> {
    public static final StorageProvider INSTANCE = new StorageProvider();

    public StorageProvider() {
        super(0);
    }

    @Override
    public final PreferenceEditor invoke() {
        return new PreferenceEditor(Initials.Companion.getContext());
    }
}
