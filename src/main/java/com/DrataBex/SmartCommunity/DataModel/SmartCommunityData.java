/*
 * Plain record for one community: its ID, display name, address and image link.
 */
package com.DrataBex.SmartCommunity.DataModel;

public class SmartCommunityData {
    public String instID;
    public String name;
    public String address;
    public String imageURL;
}
