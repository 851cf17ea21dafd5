/*
 * Two-level structure. The top level carries an error code and a list of check groups. Each group
 * has a name, a code, a cost, two string values and a list of items, and each item carries device
 * parameters as ints. The only value that can change after parsing is a group's selcet flag.
 */
package com.dranonex.htyapp.modle.bean;

import java.util.List;

/**
 * Raw answer of api/getReportItem: the check groups and, per group, the device settings of each
 * item. selcet is local.
 */
public class HealthCheck {
    private int errorCode;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;
        private int consume;
        private String click;
        private String noclick;
        /**
         * items and data stay null when nothing fills them, and the getters return the lists
         * as-is.
         */
        private List<ItemsBean> items;
        /**
         * Defaults to false, so every group starts unselected until setSelcet is called.
         */
        private boolean selcet;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getConsume() {
            return consume;
        }

        public String getClick() {
            return click;
        }

        public String getNoclick() {
            return noclick;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }

        /**
         * Each item holds seven values: a system code string and six ints. None of them has a
         * setter, so they are read-only once filled.
         */
        public static class ItemsBean {
            private String systemCode;
            private int capacity;
            private int dutyCycle;
            private int frequency;
            private int numberPulses;
            private int voltage;
            private int numberSamples;

            public String getSystemCode() {
                return systemCode;
            }

            public int getCapacity() {
                return capacity;
            }

            public int getDutyCycle() {
                return dutyCycle;
            }

            public int getFrequency() {
                return frequency;
            }

            public int getNumberPulses() {
                return numberPulses;
            }

            public int getVoltage() {
                return voltage;
            }

            public int getNumberSamples() {
                return numberSamples;
            }
        }
    }
}
