/*
 * Plain data holder for a response: an int code, a message, a role name and a nested DataBean of
 * seven integer counts. The class only stores values through getters and setters and computes
 * nothing. Code and the counts read as 0 until they are set. The capitalised names DFH, GZZ,
 * InProcess and Inspection are kept as they stand in both the fields and the accessors.
 */
package com.talmevan.hnriverchiefs.bean;

public class IndexProblemNumBean {
        private int code;
        private String msg;
        private String roleName;

        /**
         * Null until setData is called, so callers must check it before reading any count.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


        /**
         * Each count is an independent int, and no total or relation between them is kept here. A
         * count that is never set reads as 0, the int default, so an unset count and a true zero
         * cannot be told apart.
         */
        public static class DataBean {

            private int DFH;
            private int GZZ;
            private int myProblemNum;
            private int pending;
            private int haveDoen;
            private int InProcess;
            private int Inspection;

            public int getDFH() {
                return DFH;
            }

            public void setDFH(int DFH) {
                this.DFH = DFH;
            }

            public int getGZZ() {
                return GZZ;
            }

            public void setGZZ(int GZZ) {
                this.GZZ = GZZ;
            }

            public int getMyProblemNum() {
                return myProblemNum;
            }

            public void setMyProblemNum(int myProblemNum) {
                this.myProblemNum = myProblemNum;
            }


            public int getPending() {
                return pending;
            }

            public void setPending(int pending) {
                this.pending = pending;
            }

            public int getHaveDoen() {
                return haveDoen;
            }

            public void setHaveDoen(int haveDoen) {
                this.haveDoen = haveDoen;
            }

            public int getInProcess() {
                return InProcess;
            }

            public void setInProcess(int InProcess) {
                this.InProcess = InProcess;
            }

            public int getInspection() {
                return Inspection;
            }

            public void setInspection(int Inspection) {
                this.Inspection = Inspection;
            }

            @Override
            public String toString() {
                // Prints only pending, haveDoen, InProcess and Inspection. DFH, GZZ and
                // myProblemNum do not appear in log output.
                return "DataBean{" +
                        "pending=" + pending +
                        ", haveDoen=" + haveDoen +
                        ", InProcess=" + InProcess +
                        ", Inspection=" + Inspection +
                        '}';
            }
        }
    }
