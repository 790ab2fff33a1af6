package com.chen.heifeng.ewuyou.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 运行时权限请求
 * request(...) emits one Boolean: true when every permission is granted. Permissions not granted
 * yet are asked for through a headless fragment added to the activity, which receives the result.
 */
public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 请求权限
     *
     * @return true 表示全部已授予
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (permissions == null || permissions.length == 0) {
                throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
            }
            List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    unrequested.add(permission);
                }
            }
            if (unrequested.isEmpty()) {
                return Observable.just(true);
            }
            return getPermissionsFragment()
                    .request(unrequested.toArray(new String[0]))
                    .map(results -> {
                        // An interrupted request answers with no results: nothing was granted.
                        if (results.isEmpty()) {
                            return false;
                        }
                        for (Permission permission : results) {
                            if (!permission.granted) {
                                return false;
                            }
                        }
                        return true;
                    });
        });
    }

    /**
     * 是否已授予
     */
    public boolean isGranted(String permission) {
        // Before Android 6 permissions are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // From Android 11 shared storage is written without this permission (app folders,
        // MediaStore) and the system no longer grants it, so it counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return true;
        }
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getPermissionsFragment() {
        if (!(mActivity instanceof FragmentActivity)) {
            throw new IllegalStateException("RxPermissions needs a FragmentActivity to ask for permissions");
        }
        FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction()
                    .add(fragment, TAG)
                    .commitNow();
        }
        return fragment;
    }
}
