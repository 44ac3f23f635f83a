/*
 * Plain mutable holder pairing an added item's name with its content text. Both fields start null
 * because the constructor only calls Object's constructor, and nothing here checks or trims
 * values.
 */
package cn.belbevia.comJob.model;

public class AddedItemInfo {
    private String AddedContent;//内容
    private String ItemName;//	Item name

    public AddedItemInfo() {
        super();
    }

    public String getAddedContent() {
        return AddedContent;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setAddedContent(String addedContent) {
        AddedContent = addedContent;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }
}
