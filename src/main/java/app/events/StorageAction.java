/*
 * Lists the two kinds of storage request a StorageEvent carries.
 */
package app.events;

public enum StorageAction {
  CHECK_STORAGE,
  ACTION_STORAGE
}
