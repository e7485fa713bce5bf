/*
 * Plain holder for one saved delivery address of a member: community, receiver, phone, receipt
 * choice and default flag, all as strings.
 */
package com.DrataBex.Member.DataModel;

public class MemberAddressHistoryData {

   public String memberAddressHistoryID;
   public String communityID;
   public String communityName;
   public String isDefault;////1默认 0不是
   public String needReceipt; //是否需要收据 0 不需要，1需要发票，2需要维修芽修状，3都需要
   public String receiptTitle;//标题
   public String receiver; //收货人
   public String linkphone;
   public String detailAddress;
}
