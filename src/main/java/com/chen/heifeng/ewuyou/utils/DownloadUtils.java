/*
 * Builds the download-task tag and the local mp3 file name for one course section, both keyed by
 * its course id and section id.
 */
package com.chen.heifeng.ewuyou.utils;

public class DownloadUtils {

    public static String getTag(long courseId, long sectionId){
        return "downloadtask_courseId_"+courseId+"_seleid_"+sectionId;
    }

    public static String getFilesName(long courseId, long sectionId) {
        return "audio_local_file_courseId_"+courseId+"_seleid_"+sectionId+".mp3";
    }


}
