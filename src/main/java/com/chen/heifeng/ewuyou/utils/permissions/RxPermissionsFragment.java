package com.chen.heifeng.ewuyou.utils.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment of RxPermissions: it asks the system for permissions and hands the answer
 * back as Permission objects.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * The answer of the request in progress; one request at a time.
     */
    private PublishSubject<List<Permission>> mSubject;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes so the answer still arrives.
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    Observable<List<Permission>> request(@NonNull String[] permissions) {
        mSubject = PublishSubject.create();
        final PublishSubject<List<Permission>> subject = mSubject;
        // Subscribers are in place before the system dialog can answer.
        return subject.doOnSubscribe(d -> requestPermissions(permissions, PERMISSIONS_REQUEST_CODE))
                .take(1);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || mSubject == null) {
            return;
        }
        List<Permission> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            results.add(new Permission(permissions[i], granted,
                    shouldShowRequestPermissionRationale(permissions[i])));
        }
        // An empty answer means the request was interrupted: nothing was granted.
        PublishSubject<List<Permission>> subject = mSubject;
        mSubject = null;
        subject.onNext(results);
        subject.onComplete();
    }
}
