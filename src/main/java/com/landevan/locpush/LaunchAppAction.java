/*
 * Brings the host app's launcher activity forward. It resolves the app's own launch intent and
 * starts an explicit intent for that activity class; if any step fails, run does nothing.
 */
package com.landevan.locpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class LaunchAppAction implements Action {

    private Context context;

    LaunchAppAction(@NonNull Context context) {
        this.context = context;
    }

    @Nullable
    private Intent createLaunchIntent() {
        String packageName = context.getPackageName();
        // This is null when the package declares no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return null;
        }
        String className = componentName.getClassName();
        try {
            // The new intent names only the class, so the launcher intent's action and categories
            // are not carried over. A class that cannot be loaded is logged and treated like a
            // missing intent.
            return new Intent(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            Logger.error("OpenAction", e);
            return null;
        }
    }

    @Override
    public void run() {
        Intent intent = createLaunchIntent();
        if (intent == null) {
            return;
        }
        // NEW_TASK is needed to start from a non-Activity context, and SINGLE_TOP reuses the
        // activity if it is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
