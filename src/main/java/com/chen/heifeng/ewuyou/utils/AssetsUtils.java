package com.chen.heifeng.ewuyou.utils;

import android.content.Context;

import com.chen.heifeng.ewuyou.common.BaseApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the paths of .html files under an assets folder, searching recursively.
 */
public class AssetsUtils {
    private Context mCxt;
    private List<String> mListFile;

    public AssetsUtils() {
        mCxt = BaseApp.getInstance();
        mListFile = new ArrayList<>();
    }

    /**
     * Children are passed with the newbeeFilePath prefix, so the returned paths are full asset
     * paths.
     */
    public List<String> assetsFile(String newbeeFilePath) {
        try {
            String[] childFile = mCxt.getAssets().list(newbeeFilePath);
            if (childFile.length > 0) {
                for (String fileName : childFile) {
                    assetsFile_2(newbeeFilePath.isEmpty() ? fileName : newbeeFilePath + "/" + fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // All calls on one instance add to the same list. After an IOException, the files found so
        // far are still returned.
        return mListFile;
    }


    /**
     * An entry with no children is treated as a file. Empty folders end up here too, but are kept
     * only if their name ends in .html.
     */
    private void assetsFile_2(String newbeeFilePath) {
        try {
            String[] childFile = mCxt.getAssets().list(newbeeFilePath);
            if (childFile.length > 0) {
                for (String childFile_2 : childFile) {
                    assetsFile_2(newbeeFilePath + "/" + childFile_2);
                }
            } else {
                if (newbeeFilePath.endsWith(".html")) {
                    mListFile.add(newbeeFilePath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
