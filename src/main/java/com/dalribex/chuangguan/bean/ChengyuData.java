/*
 * Gson fills this class from the dictionary service's JSON. The outer object holds only a nested
 * ResultBean, and each field there mirrors a JSON key and is read through a getter. Both classes
 * are Serializable, so a whole response can travel as an intent extra.
 */
package com.dalribex.chuangguan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成语词典服务返回的数据，字段名与服务的 JSON 一致，由 Gson 填充
 */
public class ChengyuData implements Serializable {

    // 查不到时为 null
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Gson leaves any key missing from the JSON as null, so a caller reading these getters must
     * handle null strings and null lists.
     */
    public static class ResultBean implements Serializable {
        // 拼音注音
        private String pinyin;
        // 成语解释
        private String chengyujs;
        // 出处
        private String from_;
        // 例句
        private String example;
        // 语法
        private String yufa;
        // 词语解释
        private String ciyujs;
        // 同义词
        private List<String> tongyi;
        // 反义词
        private List<String> fanyi;

        public String getPinyin() {
            return pinyin;
        }

        public String getChengyujs() {
            return chengyujs;
        }

        public String getFrom_() {
            return from_;
        }

        public String getExample() {
            return example;
        }

        public String getYufa() {
            return yufa;
        }

        public String getCiyujs() {
            return ciyujs;
        }

        public List<String> getTongyi() {
            return tongyi;
        }

        public List<String> getFanyi() {
            return fanyi;
        }
    }
}
