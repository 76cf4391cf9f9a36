/*
 * Answers a keyword with the first compound in a fixed list that has a key equal to it. find walks
 * the list in order and leaves each comparison to HopChat.isKey, which uses String.equals.
 * Matching is therefore case-sensitive and needs the whole key, so a substring or a different
 * spelling finds nothing.
 */
package com.calnera.calcpro.search;

import java.util.Arrays;
import java.util.List;

/**
 * The compounds the offline search knows, found by formula or by English or Vietnamese name.
 * Keys are lower case without accents, as DialogSearch sends the keyword (Utils.removeAccent).
 */
public class HopChatManager {
    /**
     * Arrays.asList gives a fixed-size list: entries cannot be added or removed. In each entry the
     * first argument is the shown text and the rest are its keys. Both "ca(oh)2" and "caoh2" are
     * listed because a keyword has to equal a key in full. If two entries shared a key, the
     * earlier one would always win.
     */
    private final List<HopChat> list = Arrays.asList(
            new HopChat("H2O: water. Molar mass 18.015 g/mol. Boils at 100 °C.", "h2o", "water", "nuoc"),
            new HopChat("H2SO4: sulfuric acid, a strong diprotic acid. Molar mass 98.08 g/mol.", "h2so4", "sulfuric acid", "axit sunfuric"),
            new HopChat("HCl: hydrochloric acid, a strong acid. Molar mass 36.46 g/mol.", "hcl", "hydrochloric acid", "axit clohidric"),
            new HopChat("HNO3: nitric acid, a strong oxidising acid. Molar mass 63.01 g/mol.", "hno3", "nitric acid", "axit nitric"),
            new HopChat("H2CO3: carbonic acid, a weak acid formed from CO2 and water. Molar mass 62.03 g/mol.", "h2co3", "carbonic acid", "axit cacbonic"),
            new HopChat("NaOH: sodium hydroxide, a strong base. Molar mass 40.00 g/mol.", "naoh", "sodium hydroxide", "natri hidroxit"),
            new HopChat("CaO: calcium oxide (quicklime). Molar mass 56.08 g/mol.", "cao", "calcium oxide", "canxi oxit"),
            new HopChat("Ca(OH)2: calcium hydroxide (slaked lime). Molar mass 74.09 g/mol.", "ca(oh)2", "caoh2", "calcium hydroxide", "canxi hidroxit"),
            new HopChat("CaCO3: calcium carbonate (limestone). Molar mass 100.09 g/mol.", "caco3", "calcium carbonate", "canxi cacbonat"),
            new HopChat("Na2CO3: sodium carbonate (soda ash). Molar mass 105.99 g/mol.", "na2co3", "sodium carbonate", "natri cacbonat"),
            new HopChat("NH3: ammonia. Molar mass 17.03 g/mol.", "nh3", "ammonia", "amoniac"),
            new HopChat("NH4Cl: ammonium chloride. Molar mass 53.49 g/mol.", "nh4cl", "ammonium chloride", "amoni clorua"),
            new HopChat("SO2: sulfur dioxide. Molar mass 64.07 g/mol.", "so2", "sulfur dioxide", "luu huynh dioxit"),
            new HopChat("CH4: methane, the simplest alkane. Molar mass 16.04 g/mol.", "ch4", "methane", "metan"),
            new HopChat("C2H2: acetylene (ethyne). Molar mass 26.04 g/mol.", "c2h2", "acetylene", "axetilen"),
            new HopChat("C2H4: ethylene (ethene). Molar mass 28.05 g/mol.", "c2h4", "ethylene", "etilen"),
            new HopChat("CH3COOH: acetic acid. Molar mass 60.05 g/mol.", "ch3cooh", "c2h4o2", "acetic acid", "axit axetic"),
            new HopChat("C6H6: benzene, an aromatic hydrocarbon. Molar mass 78.11 g/mol.", "c6h6", "benzene", "benzen"),
            new HopChat("C6H12O6: glucose. Molar mass 180.16 g/mol.", "c6h12o6", "glucose", "glucozo"),
            new HopChat("C12H22O11: sucrose. Molar mass 342.30 g/mol.", "c12h22o11", "sucrose", "saccarozo"));

    /**
     * The compound with this key (the caller lower-cases it), or null.
     */
    public HopChat find(String keyword) {
        // A linear scan of the 20 entries in list order.
        for (HopChat hopChat : list) {
            // For example, "nuoc" equals the third key of the water entry and returns it, while
            // "Water" matches nothing. A null keyword never matches, because equals(null) is false
            // for these non-null keys.
            if (hopChat.isKey(keyword)) return hopChat;
        }
        // Reached when no key matches, including for "" or null. Callers must check for null
        // before calling getValue.
        return null;
    }
}
