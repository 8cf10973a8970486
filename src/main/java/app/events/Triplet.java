/*
 * Holds a mutable day, hour and course integer triple with no validation.
 */
package app.events;

public class Triplet {
  public int day;
  public int hour;
  public int course;

  // コンストラクタ
  public Triplet(int day, int hour, int course) {
    this.day = day;
    this.hour = hour;
    this.course = course;
  }
}
