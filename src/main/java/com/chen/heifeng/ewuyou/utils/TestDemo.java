/*
 * Groups standalone helpers: a repeating console timer, splitting a double into a list of digit
 * values, parsing a date string, serializing small beans to JSON, and turning a zero-based index
 * into a Chinese ordinal label. Only getNameListByID and TestBean depend on each other. The rest
 * share no state except count, which only the timer task touches.
 */
package com.chen.heifeng.ewuyou.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestDemo {

    /**
     * Incremented only by the timer task, which runs on the Timer's own background thread.
     */
    private static int count = 0;

    public static void main(String[] args) {
        // Runs the task after a 10 ms delay and then every 1000 ms; the Timer thread is not a
        // daemon, so the process keeps running until it is stopped.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                count++;
                // Starts and ends at 10, so both prints run once per tick, the fixed message
                // following each count line.
                for (int i = 10; i <= 10; i++) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>" + count + "<<<<<<<<<<<<<<<<<");
                    System.out.println("\u6267\u884c\u4e86");
                }
            }
        }, 10L, 1000L);
    }

    /**
     * Appends the integer part of strVal to mReceiveList, then its decimal digits with -1 marking
     * the point, and prints the whole list. Example: 3.25 formats to "3.25000000", the leading "3"
     * is removed to leave ".25000000", trailing zeros are dropped, and the list ends as [3, -1, 2,
     * 5]. Values below 1e-8, including zero and negatives, add and print nothing.
     */
    static void dianHoun(List<Integer> mReceiveList, double strVal, boolean isMax) {
        if (strVal < 0.00000001) {
            return;
        }
        DecimalFormat format = new DecimalFormat("0.00000000");
        int beforDot = (int) strVal;
        mReceiveList.add(beforDot);
        // With eight fixed decimals, end normally holds the point plus eight digits, e.g.
        // ".25000000"; replaceFirst removes the first match of the integer's digits.
        String end = format.format(strVal).replaceFirst(String.valueOf(beforDot), "");
        if (end.length() > 1) {
            // Splitting on the empty pattern yields one-character strings, with the point first.
            String[] list = end.split("");
            List<String> mList = new ArrayList<>();
            int ss = list.length - 1;
            boolean mIsStart = false;
            // 从末尾开始，去掉尾部的 0
            for (int i = ss; i >= 0; i--) {
                // Once a non-"0" character is seen, every character further left is kept, so inner
                // zeros such as the one in ".05" survive; mList is built in reverse order.
                if (!mIsStart) {
                    mIsStart = !list[i].equals("0");
                }
                if (mIsStart) {
                    mList.add(list[i]);
                }
            }
            int len = mList.size();
            // Only the point is left when all decimals were zero, so 5.0 gives [5]; the list is
            // printed and the method returns early.
            if (1 >= len) {
                for (Integer integer : mReceiveList) {
                    System.out.println(integer);
                }
                return;
            }
            // Restores left-to-right order so the point comes first.
            Collections.reverse(mList);

            // The cap of 3 counts the point, so isMax keeps at most two decimals: 3.14159 adds -1,
            // 1, 4.
            if (isMax) {
                len = Math.min(3, len);
            }
            for (int i = 0; i < len; i++) {
                // Maps each character to its digit value and the point to -1; any other character
                // is skipped.
                switch (mList.get(i)) {
                    case "1":
                        mReceiveList.add(1);
                        break;
                    case "2":
                        mReceiveList.add(2);
                        break;
                    case "3":
                        mReceiveList.add(3);
                        break;
                    case "4":
                        mReceiveList.add(4);
                        break;
                    case "5":
                        mReceiveList.add(5);
                        break;
                    case "6":
                        mReceiveList.add(6);
                        break;
                    case "7":
                        mReceiveList.add(7);
                        break;
                    case "8":
                        mReceiveList.add(8);
                        break;
                    case "9":
                        mReceiveList.add(9);
                        break;
                    case "0":
                        mReceiveList.add(0);
                        break;
                    case ".":
                        mReceiveList.add(-1);
                        break;
                }
            }
        }
        for (Integer integer : mReceiveList) {
            System.out.println(integer);
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone; on a ParseException the stack trace is
     * printed and the millis of the current time are returned instead.
     */
    private static long timeToStamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * Immutable holder whose three getters feed the JSON keys v1, v2 and v3 in getNameListByID.
     */
    public static class TestBean{
        private int v1;
        private String v2;
        private double v3;

        public TestBean(int v1, String v2, double v3) {
            this.v1 = v1;
            this.v2 = v2;
            this.v3 = v3;
        }

        public int getV1() {
            return v1;
        }

        public String getV2() {
            return v2;
        }

        public double getV3() {
            return v3;
        }
    }



    /**
     * Returns null for a null list and "[]" for an empty one; otherwise it emits one JSON object
     * per bean, in list order. JSONException propagates from put, for instance for a NaN or
     * infinite v3.
     */
    public static String getNameListByID(List<TestBean> mList) throws JSONException {
        if (mList == null) {
            return null;
        }
        JSONArray mArray = new JSONArray();
        for (TestBean model : mList) {
            JSONObject obj1 = new JSONObject();
            obj1.put("v1", model.getV1());
            obj1.put("v2", model.getV2());
            obj1.put("v3", model.getV3());
            mArray.put(obj1);
        }
        return mArray.toString();
    }
    /**
     * * 从 1 到 999 阿拉伯数字转汉字
     *
     * @param ara int 数字
     * @return 中文
     */
    private static String[] chineseNum = {"零","一","二","三","四","五","六","七","八","九"};//0-9所对应的汉字
    /**
     * Index 0 is ten, index 1 is hundred.
     */
    private static String[] chineseUnit = {"十","百"};
    /**
     * Turns a zero-based index into a Chinese ordinal group label. The value is incremented first,
     * so 0 gives 第一组, 9 gives 第十组 and 104 gives 第一百零五组. Inputs of 999 or more, and of -1 or less,
     * reach the else branch and give 第999+组.
     */
    static String getCountChinese(int ara) {
        StringBuilder result = new StringBuilder();
        result.append("第");
        ara += 1;
        if (ara > 0 && ara <= 9) {//个位数
            result.append(chineseNum[ara]);
        } else if (ara > 9 && ara <= 19) {//十位数
            // Values 10 through 19 drop the leading 一; for example, ara 15 gives 十五.
            if (ara == 10) {
                result.append(chineseUnit[0]);
            } else {
                result.append(chineseUnit[0]);//十
                result.append(chineseNum[ara % 10]);//个位
            }
        } else if (ara > 19 && ara <= 99) {//两位数
            result.append(chineseNum[ara / 10]);//十位
            result.append(chineseUnit[0]);//十
            if ((ara % 10) != 0) {
                result.append(chineseNum[ara % 10]);//个
            }
        } else if (ara > 99 && ara <= 999) {//三位数
            result.append(chineseNum[ara / 100]);//百位
            result.append(chineseUnit[1]);//百
            if ((ara % 100) != 0) {
                // A tens digit of zero needs 零 between hundreds and units, so ara 105 gives 一百零五.
                // Ara 110 keeps 一十, because the teen form does not apply after a hundreds digit.
                if ((ara % 100) > 0 && (ara % 100) < 10) {// <10
                    result.append(chineseNum[0]);//零
                    result.append(chineseNum[ara % 10]);//个
                } else if ((ara % 100) == 10) {// 一十
                    result.append(chineseNum[1]);//一
                    result.append(chineseUnit[0]);//十
                } else {
                    // Ara 123 appends 二十三 after 一百; a units digit of zero is omitted, as in 一百二十.
                    result.append(chineseNum[(ara % 100) / 10]);//百 x (十)
                    result.append(chineseUnit[0]);//百 x 十(十)
                    if ((ara % 10) != 0) {
                        result.append(chineseNum[(ara % 100) % 10]);
                    }
                }
            }
        }else {
            result.append("999+");
        }
        result.append("组");
        return result.toString();
    }
}
