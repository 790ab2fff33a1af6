/*
 * Collects the asset paths of .html files by walking an asset folder recursively. assetsFile lists
 * the top-level entries and hands each one to addHtmlFiles. addHtmlFiles descends into any entry
 * that has children and keeps leaf paths ending in ".html". A listing error is printed and that
 * branch is skipped.
 */
package com.chen.heifeng.ewuyou.utils;

import android.content.Context;

import com.chen.heifeng.ewuyou.common.BaseApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetsUtils {
    private Context mCxt;
    /**
     * Every assetsFile call appends to and returns this same list, so calling it again on one
     * instance keeps the earlier results.
     */
    private List<String> mListFile;

    public AssetsUtils() {
        mCxt = BaseApp.getInstance();
        mListFile = new ArrayList<>();
    }

    /**
     * Children are passed with the assetPath prefix, so the returned paths are full asset
     * paths.
     */
    public List<String> assetsFile(String assetPath) {
        try {
            String[] childFile = mCxt.getAssets().list(assetPath);
            if (childFile.length > 0) {
                for (String fileName : childFile) {
                    // With an empty root "", a child "help" stays "help" instead of becoming
                    // "/help".
                    addHtmlFiles(assetPath.isEmpty() ? fileName : assetPath + "/" + fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mListFile;
    }


    private void addHtmlFiles(String assetPath) {
        try {
            String[] childFile = mCxt.getAssets().list(assetPath);
            // An entry with no children is taken as a file, so an empty folder whose name ends in
            // .html is added as well.
            if (childFile.length > 0) {
                for (String child : childFile) {
                    addHtmlFiles(assetPath + "/" + child);
                }
            } else {
                if (assetPath.endsWith(".html")) {
                    mListFile.add(assetPath);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
