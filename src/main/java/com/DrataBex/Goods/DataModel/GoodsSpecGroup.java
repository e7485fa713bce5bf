/*
 * Holds a list of goods detail records and answers two questions for a spec selector: which values
 * a given spec can take, and which record results when one spec value changes. Specs form an
 * ordered chain of up to five levels: the candidates for level N are the distinct level-N values
 * among records whose levels 1 to N-1 equal those of a reference record. getSpecValueListByName
 * and getNewGoodsDetailData choose the level by matching a spec name against the reference
 * record's spec1Name to spec5Name. They then call the findSpecNValueList or findGoodsDetailData
 * overload for that level. Every lookup scans goodsDetailInfoList linearly and keeps its order.
 */
package com.DrataBex.Goods.DataModel;

import java.util.ArrayList;

public class GoodsSpecGroup {
    public String goodsSpecGroupID;
    public String goodsSpecGroupName;

    /**
     * Raw list whose elements are cast to GoodsDetailData on every read; each find method returns
     * null when it is null, and value lists come out in this list's order.
     */
    public ArrayList goodsDetailInfoList;

    /**
     * Returns the distinct candidate values for the spec named specName, given the record whose
     * goodsID equals selectedGoodsID. Example: records (Red,S), (Red,M), (Blue,L) with spec2Name
     * "Size"; selecting the (Red,M) record and asking for "Size" gives [S, M], because only
     * records with spec1 Red are considered. Returns null when no record has that ID or specName
     * matches none of its five spec names; specName must not be null.
     */
    public ArrayList getSpecValueListByName(String specName,String selectedGoodsID) {
        ArrayList pList = null;
        GoodsDetailData pGoodsDetailData = null;
        int i;
        /*先找到GoodsDetailData*/
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            if (pGoodsDetailData.goodsID.equals(selectedGoodsID)) {
                 break;
            }else {
                // Resetting to null on each mismatch leaves the variable null after the loop
                // unless a break happened, so an unknown ID makes the method return null.
                pGoodsDetailData = null;
            }
        }
        // Names are compared from spec1 to spec5 and the first equal one wins, so a name shared by
        // two levels resolves to the lower level; the selected record's own values at the earlier
        // levels become the filter.
        if(pGoodsDetailData != null) {
            /*根据GoodsDetailData，寻找它在某规格名称下的候选值列表*/
                if(specName.equals(pGoodsDetailData.spec1Name)) {
                    // spec1 has no earlier level to match, so its candidates come from every
                    // record.
                    pList =  findSpec1ValueList();
                }else if(specName.equals(pGoodsDetailData.spec2Name)) {
                    // spec2 candidates depend only on the selected record's spec1Value, not on its
                    // spec2Value or later values.
                    pList = findSpec2ValueList(pGoodsDetailData.spec1Value);
                } else if(specName.equals(pGoodsDetailData.spec3Name)) {
                    pList = findSpec3ValueList(pGoodsDetailData.spec1Value,pGoodsDetailData.spec2Value);
                } else if(specName.equals(pGoodsDetailData.spec4Name)) {
                    pList = findSpec4ValueList(pGoodsDetailData.spec1Value,
                                                pGoodsDetailData.spec2Value,
                                                pGoodsDetailData.spec3Value);
                } else if(specName.equals(pGoodsDetailData.spec5Name)) {
                    pList = findSpec5ValueList(pGoodsDetailData.spec1Value,
                                                pGoodsDetailData.spec2Value,
                                                pGoodsDetailData.spec3Value,
                                                pGoodsDetailData.spec4Value);
                }
        }
        return pList;
    }
    /**
     * Returns the record reached when the spec named changedSpecName is switched to
     * changedSpecValue, keeping the current record's values at all earlier levels and ignoring its
     * later ones. The first record in list order with that prefix wins: from current (Red,M),
     * changing spec1 to Blue over records (Blue,S), (Blue,M) gives (Blue,S). Returns null when the
     * name matches no level or no record has the prefix; changedSpecName must not be null.
     */
    public GoodsDetailData getNewGoodsDetailData(GoodsDetailData pCurrentGoodsDetailData_input, String changedSpecName,String changedSpecValue) {
        GoodsDetailData pNewGoodsDetailData = null;
        if(changedSpecName.equals(pCurrentGoodsDetailData_input.spec1Name)) {
            // A spec1 change is constrained only by the new value, so any later-level values of
            // the current record are dropped.
            pNewGoodsDetailData =  findGoodsDetailData(changedSpecValue);
        }else if(changedSpecName.equals(pCurrentGoodsDetailData_input.spec2Name)) {
            pNewGoodsDetailData = findGoodsDetailData(pCurrentGoodsDetailData_input.spec1Value,
                                                        changedSpecValue);
        } else if(changedSpecName.equals(pCurrentGoodsDetailData_input.spec3Name)) {
            pNewGoodsDetailData = findGoodsDetailData(pCurrentGoodsDetailData_input.spec1Value,
                                                        pCurrentGoodsDetailData_input.spec2Value,
                                                        changedSpecValue);
        } else if(changedSpecName.equals(pCurrentGoodsDetailData_input.spec4Name)) {
            pNewGoodsDetailData = findGoodsDetailData(pCurrentGoodsDetailData_input.spec1Value,
                                                        pCurrentGoodsDetailData_input.spec2Value,
                                                        pCurrentGoodsDetailData_input.spec3Value,
                                                        changedSpecValue);
        } else if(changedSpecName.equals(pCurrentGoodsDetailData_input.spec5Name)) {
            pNewGoodsDetailData = findGoodsDetailData(pCurrentGoodsDetailData_input.spec1Value,
                                                        pCurrentGoodsDetailData_input.spec2Value,
                                                        pCurrentGoodsDetailData_input.spec3Value,
                                                        pCurrentGoodsDetailData_input.spec4Value,
                                                        changedSpecValue);
        }
        return pNewGoodsDetailData;
    }
    /**
     * 遍历GoodsDetailData，收集spec1的value列表
     * */
    public ArrayList findSpec1ValueList() {
        ArrayList pValueList = null;
        // A null list gives null rather than an empty list; an empty list gives an empty result.
        if(goodsDetailInfoList == null) {
            return pValueList;
        }
        pValueList =  new ArrayList();
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            /*把value加入list*/
            boolean isFinded = false;
            int j;
            // The linear duplicate check against values already gathered keeps each value once, in
            // order of first appearance; with n records and k distinct values this costs up to n
            // times k comparisons. Example: spec1 values Red, Blue, Red give [Red, Blue].
            for(j = 0; j < pValueList.size(); j++) {
                String pValue = (String)pValueList.get(j);
                if( pValue.equals(pGoodsDetailData.spec1Value)) {
                    isFinded = true;
                    break;
                }
            }
            if(isFinded == false) {
                pValueList.add(pGoodsDetailData.spec1Value);
            }

        }
        return pValueList;
    }
    /**
     * 遍历GoodsDetailData，且spec1等于传进来的值，收集spec2的value列表
     * @param spec1Value_input
     * */
    public ArrayList findSpec2ValueList(String spec1Value_input) {
        ArrayList pValueList = null;
        if(goodsDetailInfoList == null) {
            return pValueList;
        }
        pValueList =  new ArrayList();
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // The record's spec1Value is the receiver of equals, so every record must have a
            // non-null spec1Value; records with another spec1 contribute nothing.
            if(pGoodsDetailData.spec1Value.equals(spec1Value_input)) {
                    /*把value加入list*/
                    boolean isFinded = false;
                    int j;
                    for(j = 0; j < pValueList.size(); j++) {
                        String pValue = (String) pValueList.get(j);
                        if (pValue.equals(pGoodsDetailData.spec2Value)) {
                            isFinded = true;
                            break;
                        }
                    }
                    if (isFinded == false) {
                        pValueList.add(pGoodsDetailData.spec2Value);
                    }
                }
        }
        return pValueList;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2等于传进来的值，收集spec3的value列表
     * @param spec1Value_input
     * @param spec2Value_input
     * */
    public ArrayList findSpec3ValueList(String spec1Value_input,String spec2Value_input) {
        ArrayList pValueList = null;
        if(goodsDetailInfoList == null) {
            return pValueList;
        }
        pValueList =  new ArrayList();
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // Both earlier levels must match: for records (Red,S,Cotton), (Red,S,Silk),
            // (Red,M,Wool) and inputs Red, S the result is [Cotton, Silk].
            if(pGoodsDetailData.spec1Value.equals(spec1Value_input)) {
                if(pGoodsDetailData.spec2Value.equals(spec2Value_input)) {
                    /*把value加入list*/
                    boolean isFinded = false;
                    int j;
                    for(j = 0; j < pValueList.size(); j++) {
                        String pValue = (String)pValueList.get(j);
                        if( pValue.equals(pGoodsDetailData.spec3Value)) {
                            isFinded = true;
                            break;
                        }
                    }
                    if(isFinded == false) {
                        pValueList.add(pGoodsDetailData.spec3Value);
                    }
                }
            }
        }
        return pValueList;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2,spec3等于传进来的值，收集spec4的value列表
     * @param spec1Value_input
     * @param spec2Value_input
     * @param spec3Value_input
     * */
    public ArrayList findSpec4ValueList(String spec1Value_input,String spec2Value_input,String spec3Value_input) {
        ArrayList pValueList = null;
        if(goodsDetailInfoList == null) {
            return pValueList;
        }
        pValueList =  new ArrayList();
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // Same nested filter one level deeper: spec1 to spec3 must all equal the inputs before
            // spec4Value is collected, and the records' values at those levels must be non-null.
            if(pGoodsDetailData.spec1Value.equals(spec1Value_input)) {
                if(pGoodsDetailData.spec2Value.equals(spec2Value_input)) {
                    if(pGoodsDetailData.spec3Value.equals(spec3Value_input)) {
                    /*把value加入list*/
                        boolean isFinded = false;
                        int j;
                        for (j = 0; j < pValueList.size(); j++) {
                            String pValue = (String) pValueList.get(j);
                            if (pValue.equals(pGoodsDetailData.spec4Value)) {
                                isFinded = true;
                                break;
                            }
                        }
                        if (isFinded == false) {
                            pValueList.add(pGoodsDetailData.spec4Value);
                        }
                    }
                }
            }
        }
        return pValueList;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2,spec3,spec4等于传进来的值，收集spec5的value列表
     * @param spec1Value_input
     * @param spec2Value_input
     * @param spec3Value_input
     * @param spec4Value_input
     * */
    public ArrayList findSpec5ValueList(String spec1Value_input,String spec2Value_input,String spec3Value_input,String spec4Value_input) {
        ArrayList pValueList = null;
        if(goodsDetailInfoList == null) {
            return pValueList;
        }
        pValueList =  new ArrayList();
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // Four nested equality checks keep only records that share the first four levels; the
            // duplicate check below then yields the distinct spec5 values, an empty list when none
            // match.
            if(pGoodsDetailData.spec1Value.equals(spec1Value_input)) {
                if(pGoodsDetailData.spec2Value.equals(spec2Value_input)) {
                    if(pGoodsDetailData.spec3Value.equals(spec3Value_input)) {
                        if(pGoodsDetailData.spec4Value.equals(spec4Value_input)) {
                            /*把value加入list*/
                            boolean isFinded = false;
                            int j;
                            for (j = 0; j < pValueList.size(); j++) {
                                String pValue = (String) pValueList.get(j);
                                if (pValue.equals(pGoodsDetailData.spec5Value)) {
                                    isFinded = true;
                                    break;
                                }
                            }
                            if (isFinded == false) {
                                pValueList.add(pGoodsDetailData.spec5Value);
                            }
                        }
                    }
                }
            }
        }
        return pValueList;
    }
    /**
     * 遍历GoodsDetailData，且spec1等于传进来的值，找出GoodsDetailData
     * @param spec1Value_input
     * */
    public GoodsDetailData findGoodsDetailData(String spec1Value_input) {
        if(goodsDetailInfoList == null) {
            return null;
        }
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // Returns the first record with this spec1 value, whatever its later levels hold; the
            // input is the receiver of equals, so it must not be null, while a null record value
            // simply fails to match.
            if(spec1Value_input.equals(pGoodsDetailData.spec1Value)) {
                return pGoodsDetailData;
            }
        }
        // Also reached for an empty list or when no record matches.
        return null;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2等于传进来的值，找出GoodsDetailData
     * @param spec1Value_input
     * @param spec2Value_input
     * */
    public GoodsDetailData findGoodsDetailData(String spec1Value_input,String spec2Value_input) {
        if(goodsDetailInfoList == null) {
            return null;
        }
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // Both values must match; the first such record in list order is returned, null if
            // none.
            if(spec1Value_input.equals(pGoodsDetailData.spec1Value)) {
                if(spec2Value_input.equals(pGoodsDetailData.spec2Value)) {
                    return pGoodsDetailData;
                }
            }
        }
        return null;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2,spec3等于传进来的值，找出GoodsDetailData
     * @param spec1Value_input
     * @param spec2Value_input
     * @param spec3Value_input
     * */
    public GoodsDetailData findGoodsDetailData(String spec1Value_input,String spec2Value_input,String spec3Value_input) {
        if(goodsDetailInfoList == null) {
            return null;
        }
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // All three inputs must be non-null and equal the record's first three values; the
            // first match is returned.
            if(spec1Value_input.equals(pGoodsDetailData.spec1Value)) {
                if(spec2Value_input.equals(pGoodsDetailData.spec2Value)) {
                    if(spec3Value_input.equals(pGoodsDetailData.spec3Value)) {
                        return pGoodsDetailData;
                    }
                }
            }
        }
        return null;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2,spec3,spec4等于传进来的值，找出GoodsDetailData
     * @param spec1Value_input
     * @param spec2Value_input
     * @param spec3Value_input
     * @param spec4Value_input
     * */
    public GoodsDetailData findGoodsDetailData(String spec1Value_input,String spec2Value_input,String spec3Value_input,String spec4Value_input) {
        if(goodsDetailInfoList == null) {
            return null;
        }
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // The first record matching all four levels is returned; a fifth-level value is
            // ignored.
            if(spec1Value_input.equals(pGoodsDetailData.spec1Value)) {
                if(spec2Value_input.equals(pGoodsDetailData.spec2Value)) {
                    if(spec3Value_input.equals(pGoodsDetailData.spec3Value)) {
                        if(spec4Value_input.equals(pGoodsDetailData.spec4Value)) {
                            return pGoodsDetailData;
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * 遍历GoodsDetailData，且spec1,spec2,spec3,spec4,spec5等于传进来的值，找出GoodsDetailData
     * @param spec1Value_input
     * @param spec2Value_input
     * @param spec3Value_input
     * @param spec4Value_input
     * @param spec5Value_input
     * */
    public GoodsDetailData findGoodsDetailData(String spec1Value_input,String spec2Value_input,String spec3Value_input,String spec4Value_input,String spec5Value_input) {
        if(goodsDetailInfoList == null) {
            return null;
        }
        int i;
        for (i = 0; i < goodsDetailInfoList.size(); i++) {
            GoodsDetailData pGoodsDetailData = (GoodsDetailData) goodsDetailInfoList.get(i);
            // Requires a full five-level match, so this finds the record for one exact
            // combination, or null.
            if(spec1Value_input.equals(pGoodsDetailData.spec1Value)) {
                if(spec2Value_input.equals(pGoodsDetailData.spec2Value)) {
                    if(spec3Value_input.equals(pGoodsDetailData.spec3Value)) {
                        if(spec4Value_input.equals(pGoodsDetailData.spec4Value)) {
                            if(spec5Value_input.equals(pGoodsDetailData.spec5Value)) {
                                return pGoodsDetailData;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
