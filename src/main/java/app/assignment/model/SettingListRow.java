package app.assignment.model;

import app.model.type.SettingItem;

/**
 * One row of the settings list: a header or a tappable setting item.
 */
public class SettingListRow {

    public boolean isHeader;
    public SettingItem settingItem;

    public SettingListRow(SettingItem settingItem) {
        // A row built from an item alone is never a header.
        this(false, settingItem);
    }

    public SettingListRow(boolean isHeader, SettingItem settingItem) {
        this.isHeader = isHeader;
        this.settingItem = settingItem;
    }
}
