/*
 * Declares an empty public class with no fields or methods.
 */
package com.chen.heifeng.ewuyou.ui.course.adapter;

public class CourseTaskAdapter {
}
