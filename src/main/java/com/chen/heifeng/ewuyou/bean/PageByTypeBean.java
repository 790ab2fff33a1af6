package com.chen.heifeng.ewuyou.bean;

/**
 * 根据类型分页查询课程：course/pageByType 返回
 * 与 course/pageAllCourse 的分页课程结构相同
 */
public class PageByTypeBean extends PageAllCourseBean {
}
