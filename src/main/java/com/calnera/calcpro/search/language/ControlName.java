/*
 * Keeps one shared ControlName and, through it, the BaseName subclass chosen by an int language
 * code. getInstance creates the object on its first call. Each later call with a different code
 * stores that code and clears baseName, and getBaseName then rebuilds the subclass lazily. A
 * caller that kept an earlier BaseName reference still holds the old subclass after a code change;
 * only a fresh getBaseName call picks up the new one.
 */
package com.calnera.calcpro.search.language;

public class ControlName {
    /**
     * The single shared object, which stays null until the first getInstance call.
     */
    private static ControlName instance;
    private int lang;
    private BaseName baseName;
    private ControlName(int lang) {
        this.lang = lang;
        instanceBaseName();
    }
    /**
     * The first call builds its subclass at once; later calls only swap the code and drop the
     * cached subclass when the code differs. Example: getInstance(110) then getInstance(242)
     * leaves lang at 242 and baseName null until getBaseName runs, while repeating 242 keeps the
     * cached subclass.
     */
    public static ControlName getInstance(int lang){
        if(instance == null){
            instance = new ControlName(lang);
        }else{
            if(instance.getLang() != lang){
                instance.setLang(lang);
                instance.setBaseName(null);
            }
        }
        return instance;
    }
    /**
     * Tests each listed code by equality in order, and any other value, including 0 or a negative
     * number, falls through to NameEN. Example: 110 yields NameAF. Adding a subclass needs a new
     * branch here with a code not already used.
     */
    private void instanceBaseName(){
        if(lang == 242){
            baseName = new NameVN();
        }else if(lang == 191){    
            baseName = new NamePT();
        }else if(lang == 72){ 
            baseName = new NameFR();
        }else if(lang == 62){ 
            baseName = new NameES();
        }else if(lang == 108){ 
            baseName = new NameJA();
        }else if(lang == 45){    
            baseName = new NameZH();
        }else if(lang == 219){   
            baseName = new NameTR();
        }else if(lang == 100){   
            baseName = new NameHI();
        }else if(lang == 212){
            baseName = new NameTH();
        }else if(lang == 1){
            baseName = new NameAR();
        }else if(lang == 22){
            baseName = new NameBE();
        }else if(lang == 6){
            baseName = new NameCA();
        }else if(lang == 58){
            baseName = new NameCS();
        }else if(lang == 59){
            baseName = new NameDK();
        }else if(lang == 163){
            baseName = new NameDE();
        }else if(lang == 84){
            baseName = new NameEL();
        }else if(lang == 68){
            baseName = new NameET();
        }else if(lang == 73){
            baseName = new NameFI();
        }else if(lang == 98){
            baseName = new NameID();
        }else if(lang == 99){
            baseName = new NameIS();
        }else if(lang == 107){
            baseName = new NameIT();
        }else if(lang == 114){
            baseName = new NameKO();
        }else if(lang == 118){
            baseName = new NameLV();
        }else if(lang == 127){
            baseName = new NameMK();
        }else if(lang == 133){
            baseName = new NameMT();
        }else if(lang == 61){
            baseName = new NameNO();
        }else if(lang == 198){
            baseName = new NameRU();
        }else if(lang == 206){
            baseName = new NameSE();
        }else if(lang == 194){
            baseName = new NameSK();
        }else if(lang == 195){
            baseName = new NameSL();
        }else if(lang == 3){
            baseName = new NameSQ();
        }else if(lang == 190){
            baseName = new NameSR();
        }else if(lang == 224){
            baseName = new NameUK();
        }else if(lang == 154){
            baseName = new NameMS();
        }else if(lang == 172){
            baseName = new NamePL();
        }else if(lang == 137){
            baseName = new NameUR();
        }else if(lang == 110){
            baseName = new NameAF();
        }else if(lang == 111){
            baseName = new NameHY();
        }else if(lang == 112){
            baseName = new NameAZ();
        }else if(lang == 113){
            baseName = new NameFA();
        }else if(lang == 115){
            baseName = new NameBG();
        }else if(lang == 139){
            baseName = new NameEU();
        }else if(lang == 116){
            baseName = new NameIW();
        }else if(lang == 117){
            baseName = new NameGL();
        }else if(lang == 119){
            baseName = new NameKA();
        }else if(lang == 120){
            baseName = new NameGU();
        }else if(lang == 121){
            baseName = new NameKN();
        }else if(lang == 122){
            baseName = new NameKK();
        }else if(lang == 124){
            baseName = new NameKY();
        }else if(lang == 125){
            baseName = new NameLT();
        }else if(lang == 128){
            baseName = new NameML();
        }else if(lang == 130){
            baseName = new NameMN();
        }else if(lang == 131){
            baseName = new NameNE();
        }else if(lang == 132){
            baseName = new NameFIL();
        }else if(lang == 134){
            baseName = new NameRO();
        }else if(lang == 138){
            baseName = new NameZU();
        }else if(lang == 151){
            baseName = new NameNL();
        }else{
            baseName = new NameEN();
        }
    }

    /**
     * Every branch of instanceBaseName assigns a new object, so this rebuild after a cleared cache
     * means the method never returns null.
     */
    public BaseName getBaseName() {
        if(baseName == null){
            instanceBaseName();
        }
        return baseName;
    }

    public int getLang() {
        return lang;
    }

    /**
     * setLang alone does not clear baseName, so after a direct setLang call the old subclass stays
     * in use until baseName is set to null.
     */
    public void setBaseName(BaseName baseName) {
        this.baseName = baseName;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }
    
}
