/*
 * Gson target holding four lists: area, town, village and riverchief. Every entry has the same
 * shape, a name and an officeAdmin string.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class OfficeAdminBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the four lists can be null when the reply leaves it out, because Gson leaves missing
     * fields unset.
     */
    public static class DataBean {
        private List<AreaBean> area;
        private List<TownBean> town;
        private List<VillageBean> village;
        private List<RiverchiefBean> riverchief;

        public List<AreaBean> getArea() {
            return area;
        }

        public List<TownBean> getTown() {
            return town;
        }

        public List<VillageBean> getVillage() {
            return village;
        }

        public List<RiverchiefBean> getRiverchief() {
            return riverchief;
        }

        public static class AreaBean {
            private String name;
            private String officeAdmin;

            public String getName() {
                return name;
            }

            public String getOfficeAdmin() {
                return officeAdmin;
            }
        }

        /**
         * Town, village and river chief entries add nothing to AreaBean. Gson fills the inherited
         * name and officeAdmin fields, so each list still gets both values.
         */
        public static class TownBean extends AreaBean {
        }

        public static class VillageBean extends AreaBean {
        }

        public static class RiverchiefBean extends AreaBean {
        }
    }
}
