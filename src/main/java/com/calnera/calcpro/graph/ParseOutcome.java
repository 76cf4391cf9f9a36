package com.calnera.calcpro.graph;

/**
 * Top-level classifier output.
 * <ul>
 *   <li>{@link Kind#EXPLICIT_Y}: only {@code explicitY} is set</li>
 *   <li>{@link Kind#IMPLICIT_EQ}: {@code normalized} is set and {@code cmp} is {@code EQ}</li>
 *   <li>{@link Kind#INEQUALITY}: {@code normalized} and {@code cmp} are set</li>
 * </ul>
 */
public final class ParseOutcome {

    public enum Kind { EXPLICIT_Y, IMPLICIT_EQ, INEQUALITY }

    public final Kind kind;
    public final CompiledExpr explicitY;   // EXPLICIT_Y only
    public final CompiledExpr normalized;  // IMPLICIT_EQ and INEQUALITY ; else null
    public final Cmp cmp;                  // EQ for IMPLICIT_EQ ; INEQUALITY's comparison ; else null
    /**
     * Set by every factory, whatever the kind.
     */
    public final String canonical;

    private ParseOutcome(Kind k, CompiledExpr ey, CompiledExpr norm,
                         Cmp cmp, String canonical) {
        this.kind = k;
        this.explicitY = ey;
        this.normalized = norm;
        this.cmp = cmp;
        this.canonical = canonical;
    }

    /**
     * Only explicitY is non-null, while normalized and cmp stay null.
     */
    public static ParseOutcome explicitY(CompiledExpr rhs, String c) {
        return new ParseOutcome(Kind.EXPLICIT_Y, rhs, null, null, c);
    }

    /**
     * explicitY is null, and cmp is always EQ.
     */
    public static ParseOutcome implicitEq(CompiledExpr diff, String c) {
        return new ParseOutcome(Kind.IMPLICIT_EQ, null, diff, Cmp.EQ, c);
    }

    /**
     * explicitY is null. The caller supplies cmp.
     */
    public static ParseOutcome inequality(CompiledExpr diff, Cmp cmp, String c) {
        return new ParseOutcome(Kind.INEQUALITY, null, diff, cmp, c);
    }
}
