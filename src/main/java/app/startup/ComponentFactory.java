/*
 * Provider whose get builds one of three objects from the two values it holds, chosen by classId.
 * Id 0 reads owner as a ViewTag and input as a Context and builds a DataCollectionConfig whose
 * enabled flag comes from preferences or manifest meta-data. Id 1 reads owner as a
 * ComponentRegistrar and input as a ComponentRuntime, and has the runtime's container create a
 * component from its dependency records. Any other id builds a new MediaCache from a Context and a
 * name.
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.compat.PlatformContext;
import app.components.ComponentContainer;
import app.components.ComponentRegistrar;
import app.components.ComponentRuntime;
import app.components.Dependency;
import app.components.DependencyRecord;
import app.config.DataCollectionConfig;
import app.inject.Provider;
import app.interop.DataCollectionInterop;
import app.lifecycle.ViewModelLazy;
import app.storage.MediaCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentFactory implements Provider {
    public final int classId;
    public final Object input;
    public final Object owner;

    /**
     * Fixes classId at 2, which falls to the default branch, so this constructor always yields a
     * MediaCache; it stores context in input and cacheName in owner.
     */
    public ComponentFactory(Context context, String cacheName) {
        this.classId = 2;
        this.input = context;
        this.owner = cacheName;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                {
                    ViewTag component = (ViewTag) this.owner;
                    Context context = (Context) this.input;
                    String persistenceKey = component.getName();
                    DataCollectionInterop interop = (DataCollectionInterop) component.components.get(DataCollectionInterop.class);
                    DataCollectionConfig dataCollectionConfig = new DataCollectionConfig();
                    // Unwrapping happens only from API 24 on; older devices use the context as
                    // given.
                    if (Build.VERSION.SDK_INT >= 24) {
                        context = PlatformContext.unwrap(context);
                    }
                    // The preferences file is keyed by the component's name, so each named
                    // instance keeps its own stored setting; mode 0 is private.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
                    boolean enabled = true;
                    // Lookup order is the stored preference, then the manifest meta-data entry,
                    // then true. For example, with no stored key and meta-data set to false,
                    // enabled ends false; with neither present it stays true.
                    if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                        enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                    } else {
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            if (packageManager != null) {
                                // Flag 128 is PackageManager.GET_META_DATA, without which metaData
                                // would be null. A missing package leaves enabled at true.
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                    dataCollectionConfig.enabled = enabled;
                    return dataCollectionConfig;
                }
            case 1:
                {
                    ComponentRegistrar registrar = (ComponentRegistrar) this.owner;
                    ComponentRuntime runtime = (ComponentRuntime) this.input;
                    ComponentContainer componentContainer = runtime.container;
                    ViewModelLazy componentBuilder = new ViewModelLazy(0);
                    HashSet hashSet = new HashSet();
                    HashSet hashSet2 = new HashSet();
                    HashSet hashSet3 = new HashSet();
                    HashSet hashSet4 = new HashSet();
                    HashSet hashSet5 = new HashSet();
                    Set components = runtime.components;
                    Set interops = runtime.interops;
                    // Sort dependencies by kind and mode into the builder's sets
                    for (DependencyRecord record : (Set<DependencyRecord>) components) {
                        // Each record lands in one set by kind, then by mode. Kind 0 goes to
                        // deferred when mode is 2 and to required otherwise. Kind 2 goes to sets
                        // whatever its mode. Any other kind goes to optional unless its mode is 2;
                        // for example, kind 1 with mode 0 becomes optional.
                        int i = record.kind;
                        int i2 = record.mode;
                        boolean z = i == 0;
                        Dependency dependency = record.dependency;
                        if (z) {
                            if (i2 == 2) {
                                hashSet4.add(dependency);
                            } else {
                                hashSet.add(dependency);
                            }
                        } else if (i == 2) {
                            hashSet3.add(dependency);
                        } else if (i2 == 2) {
                            hashSet5.add(dependency);
                        } else {
                            hashSet2.add(dependency);
                        }
                    }
                    // Any interop at all adds DataCollectionInterop as a required dependency, and
                    // only once, since a set drops duplicates.
                    if (!interops.isEmpty()) {
                        hashSet.add(Dependency.of(DataCollectionInterop.class));
                    }
                    // The builder gets read-only views, so code holding it can't add to these
                    // sets.
                    componentBuilder.required = Collections.unmodifiableSet(hashSet);
                    componentBuilder.optional = Collections.unmodifiableSet(hashSet2);
                    componentBuilder.sets = Collections.unmodifiableSet(hashSet3);
                    componentBuilder.deferred = Collections.unmodifiableSet(hashSet4);
                    Collections.unmodifiableSet(hashSet5);
                    componentBuilder.registrar = registrar;
                    return componentContainer.create(componentBuilder);
                }
            default:
                {
                    Context context2 = (Context) this.input;
                    String cacheName = (String) this.owner;
                    return new MediaCache(context2, cacheName);
                }
        }
    }

    /**
     * Takes owner before input, unlike the Context-first constructor above. Swapping the arguments
     * would put the Context in owner and break the casts in get.
     */
    public ComponentFactory(Object owner, Object input, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.input = input;
    }
}
