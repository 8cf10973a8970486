package app.ui.adapter;

/**
 * 表示用リスト項目が選択されたことを表現するコールバック
 * @param <T> アダプターが扱う表示用リスト項目の型
 */
public interface ItemCallback<T> {
    /**
     * アダプターのリスト項目が選択されたことを表現するコールバック
     * @param item クリックされた表示用リスト項目
     */
    void onSelect(T item);
}
