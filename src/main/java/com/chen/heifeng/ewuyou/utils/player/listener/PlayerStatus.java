/*
 * Holds the player state codes and static fields shared by every player view, so any status change
 * is seen app-wide.
 */
package com.chen.heifeng.ewuyou.utils.player.listener;

public class PlayerStatus {
  public static final int STATUS_NONE = -1;
  public static final int STATUS_PLAY_01 = 0;
  public static final int STATUS_PLAY_02 = 1;
  public static final int STATUS_PAUSE = 2;
  public static long current_course_id;
  public static int details_player_status = STATUS_PAUSE;
  public static int player_status = STATUS_PAUSE;
}
