package com.chen.heifeng.ewuyou.bean;

/**
 * 收藏的课程列表：course/pageByCollect 返回
 * 与 course/pageAllCourse 的分页课程结构相同
 */
public class PageCollectCourseBean extends PageAllCourseBean {
}
