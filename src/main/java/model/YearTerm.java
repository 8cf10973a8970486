package model;

/**
 * An academic year and term.
 */
public class YearTerm {
    /**
     * Plain holder: the values are kept as given, with no range checks.
     */
    public int year;
    public int term;

    public YearTerm(int year, int term) {
        this.year = year;
        this.term = term;
    }
}
