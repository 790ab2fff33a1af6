package com.chen.heifeng.ewuyou.bean;

/**
 * 分页查询免费课程：course/pageByFree 返回
 * 与 course/pageAllCourse 的分页课程结构相同
 */
public class PageFreeCourseBean extends PageAllCourseBean {
}
