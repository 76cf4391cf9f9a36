/*
 * Defines a catalogue of single-character tokens, most of them given twice: once as a
 * one-character String for building or searching text, and once as a char for comparing one
 * character at a time. Keeping both forms of a token next to each other lets string code and
 * character-by-character code agree on the same value. Most fields are static final with literal
 * initialisers, so they are compile-time constants that javac copies into every class that reads
 * them. Changing one therefore requires recompiling those classes. A few fields are not final and
 * are read from this class at runtime.
 */
package com.calnera.calcpro;

public class Constan {
    /**
     * Each String and its _CH twin hold the same single character. Editing one without the other
     * makes string searches and char comparisons disagree about the token.
     */
    public static final String E = "\u21CB";
    public static final char E_CH = '⇋';

    public static final String LN = "\u21E6";
    public static final char LN_CH = '⇦';

    public static final String LOG = "\u21E5";
    public static final char LOG_CH = '⇥';
    
    /**
     * POL and POL_CH are both written as escapes, while REC below uses literal glyphs. Either
     * spelling compiles to the same char value, so only the code point matters.
     */
    public static final String POL = "\u294e";
    public static final char POL_CH = '\u294e';
    
    public static final String REC = "⥐";
    public static final char REC_CH = '⥐';

    public static final String SIN = "\u21DF";
    public static final char SIN_CH = '⇟';

    public static final String COS = "\u21E1";
    public static final char COS_CH = '⇡';

    public static final String TAN = "\u21E3";
    public static final char TAN_CH = '⇣';

    /**
     * Here the char is declared before the String. The order does not matter, because both are
     * compile-time constants and neither depends on the other.
     */
    public static final char F_CH = '⇌';
    public static final String F = "\u21CC";
    
    public static final String A = "\u21C7";
    public static final char A_CH = '⇇';
    /**
     * PI is a non-final String with no char counterpart. Any class may reassign it at runtime,
     * every later reader sees the new value, and callers read it from this field instead of
     * inlining it.
     */
    public static String PI = "π";
    /**
     * M_CH is not final, so it is not a constant expression. It cannot appear as a case label in a
     * switch, and its value is read from this field each time.
     */
    public static char M_CH = '⊔';
    public static final String M = "⊔";
    public static final String N = "⧫";
    public static final char N_CH = '⧫';
    public static final String D = "\u21CA";
    public static final char D_CH = '⇊';
    public static final String C = "\u21C9";
    public static final char C_CH = '⇉';
    public static final String B = "\u21C8";
    public static final char B_CH = '⇈';

    /**
     * AM is final but AM_CH is not. Only the String is inlined into other classes, and reassigning
     * AM_CH would make the two forms hold different characters.
     */
    public static final String AM = "\u29ba";
    public static char AM_CH = '⦺';
    
    
    /**
     * The _L and _R constants come in pairs with two distinct characters, so a scan for the left
     * one never matches the right one.
     */
    public static final String SUM_L = "⪪";
    public static final char SUM_L_CH = '⪪';

    public static final String SUM_R = "⪫";
    public static final char SUM_R_CH = '⪫';

    public static final String PRODUCT_L = "⪬";
    public static final char PRODUCT_L_CH = '⪬';

    public static final String PRODUCT_R = "⪭";
    public static final char PRODUCT_R_CH = '⪭';
    //Mũ lũy thừa
    public static final String MU_L = "⪵";
    public static final char MU_L_CH = '⪵';

    public static final String MU_R = "⪶";
    public static final char MU_R_CH = '⪶';

    public static final String EMU_L = "⪷";
    public static final char EMU_L_CH = '⪷';

    public static final String EMU_R = "⪸";
    public static final char EMU_R_CH = '⪸';

    public static final String CANN_L = "⪳";
    public static final char CANN_L_CH = '⪳';

    public static final String CANN_R = "⪴";
    public static final char CANN_R_CH = '⪴';

    public static final String NHO = "⪕";
    public static final char NHO_CH = '⪕';

    /**
     * NHO_BANG has no char twin. It can only be matched as a String, not compared with a single
     * char.
     */
    public static final String NHO_BANG = "⪙";

    public static final String INT = "⇯";
    public static final char INT_CH = '⇯';

    public static final String RANINT = "⇮";
    public static final char RANINT_CH = '⇮';
    //Logarit
    public static final String LOGN_L = "⇨";
    public static final char LOGN_L_CH = '⇨';
    
    public static final String LOGN_R = "\u2AAE";
    public static final char LOGN_R_CH = '\u2AAE';
    //Lon, lon bang
    public static final String LON = "\u2A96";
    public static final char LON_CH = '\u2A96';
    
    /**
     * LON_BANG, like NHO_BANG, exists only as a String.
     */
    public static final String LON_BANG = "\u2A9A";

    public static final String DAOHAM_L = "\u2A79";
    public static final char DAOHAM_L_CH = '\u2A79';
    
    public static final String DAOHAM_R = "\u2A7A";
    public static final char DAOHAM_R_CH = '\u2A7A';
    
    public static final String TICHPHAN_L = "\u2AB9";
    public static final char TICHPHAN_L_CH = '\u2AB9';
    
    public static final String TICHPHAN_R = "\u2ABA";
    public static final char TICHPHAN_R_CH = '\u2ABA';

    public static final String EXP = "\u29c2";
    public static final char EXP_CH = '\u29c2';

    /**
     * FRAC_L and FRAC_R are the ordinary ASCII less-than and greater-than signs. Any text that
     * contains those signs for another reason will also match these tokens.
     */
    public static final String FRAC_L = "<";
    public static final char FRAC_L_CH = '<';
    public static final String FRAC_R = ">";
    public static final char FRAC_R_CH = '>';

    public static final String ANS = "\u21de";
    /**
     * ANS is final but ANS_CH is not. Only ANS_CH can be reassigned, and it cannot serve as a
     * switch case label.
     */
    public static char ANS_CH = '⇞';

    public static final String CHIA_R = "\u22c7";
    public static final char CHIA_R_CH = '⋇';

    public static final String RND = "\u21eb";
    public static final char RND_CH = '⇫';
    public static final String RAN = "\u21ed";
    public static final char RAN_CH = '⇭';

    public static final String SIN_TRU = "\u21e0";
    public static final char SIN_TRU_CH = '⇠';

    public static final String COS_TRU = "\u21e2";
    public static final char COS_TRU_CH = '⇢';

    public static final String TAN_TRU = "\u21e4";
    public static final char TAN_TRU_CH = '⇤';

    public static final String SINH = "\u21a1";
    public static final char SINH_CH = '\u21a1';
    public static final String SINH_TRU = "\u21a4";
    public static final char SINH_TRU_CH = '\u21a4';

    public static final String COSH = "\u21a2";
    public static final char COSH_CH = '\u21a2';
    public static final String COSH_TRU = "\u21a5";
    public static final char COSH_TRU_CH = '\u21a5';

    public static final String TANH = "\u21a3";
    public static final char TANH_CH = '\u21a3';
    public static final String TANH_TRU = "\u21a6";
    public static final char TANH_TRU_CH = '\u21a6';

    /**
     * CACH is the plain underscore, an ordinary keyboard character unlike most tokens here. Text
     * that contains an underscore for another reason collides with it.
     */
    public static final String CACH = "_";
    public static final char CACH_CH = '_';

    public static final String DO = "⊘";
    /**
     * DO_CH and ABS_CH below are non-final while their String forms are final. The same limits
     * apply as for M_CH: they cannot be switch case labels and are read at runtime.
     */
    public static char DO_CH = '⊘';

    public static final String ABS = "❘";
    public static char ABS_CH = '❘';

    public static final String XOR = "\u22c1";
    public static final char XOR_CH = '⋁';
    
    public static final String AND = "\u2A00";
    public static final char AND_CH = '⨀';
    
    public static final String NOT = "\u22c2";
    public static final char NOT_CH = '⋂';
    
    public static final String XNOR = "\u2A02";
    public static final char XNOR_CH = '⨂';
    
    public static final String OR = "\u22c0";
    public static final char OR_CH = '⋀';
    
    public static final char ABS_LEFT_CH = '\u2923';
	public static final String ABS_LEFT = "\u2923";
    public static final char ABS_RIGHT_CH = '\u2924';
	public static final String ABS_RIGHT = "\u2924";
	public static final char CAN2_L_CH = '\u2AB1';
	public static final String CAN2_L = "\u2AB1";
	public static final char CAN2_R_CH = '\u2AB2';
	public static final String CAN2_R = "\u2AB2";
	public static final char HS_HSO_LEFT_CH = '\u2ABB';
	public static final String HS_HSO_LEFT = "\u2ABB";
	public static final char HS_HSO_RIGHT_CH = '\u2ABC';
	public static final String HS_HSO_RIGHT = "\u2ABC";

    /**
     * PREANS has no char form, so only String-based code can look for it.
     */
    public static final String PREANS = "\u2295";

    public static final String E_LAMA = "\u212f";
    public static final char E_LAMA_CH = '\u212f';

    public static final char INTG_CH = '\u21f0';
	public static final String INTG = "\u21f0";

	public static final char RAD_CH = '\u29BD';
	public static final String RAD = "\u29BD";
	public static final char GRAD_CH = '\u29BC';
	public static final String GRAD = "\u29BC";

	/**
	 * GCD and LCM are given as literal glyphs in both forms. These, too, must stay one character
	 * each and identical between the char and the String.
	 */
	public static final char GCD_CH = '⫏';
	public static final String GCD = "⫏";
	public static final char LCM_CH = '⫐';
	public static final String LCM = "⫐";
}
