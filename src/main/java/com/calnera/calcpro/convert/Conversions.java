/*
 * Builds the unit catalogue that the converter screens read. One lazily created instance serves
 * callers, but each call builds new Unit objects and a new Conversion, so one result is never
 * shared with another. getConversion returns a fixed category chosen by id. getConversionCurrency
 * builds the currency category from a list of downloaded rates. The conversion helper wraps each
 * category's units, in the order given, into the list a Conversion searches by unit id.
 */
package com.calnera.calcpro.convert;

import com.calnera.calcpro.bigdecimal.BigNumber;
import com.calnera.calcpro.model.Currency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The unit catalogue. Each category converts through one base unit (the unit whose factor is 1).
 * Temperature (11000) is converted by offsets in AdapterUnitTo, so its factors are unused; fuel
 * (5000) has the inverse unit 302, L/100 km, which AdapterUnitTo divides by.
 */
public class Conversions {
    /**
     * Stays null until the first getInstance call.
     */
    private static Conversions instance;

    /**
     * The first call creates the catalogue and every later call returns that same object.
     */
    public static Conversions getInstance() {
        if (instance == null) {
            instance = new Conversions();
        }
        return instance;
    }

    /**
     * Ids as in FragConvertMain. An id with no category gives null.
     */
    public Conversion getConversion(int typeId) {
        // Each factor is a decimal string for how many base units one unit equals. Through the
        // base, 1 ha is 10000 / 0.09290304 ≈ 107639 ft².
        switch (typeId) {
            case 1000: // Area, base m²
                // The defaults convert from m² (100) to ft² (106).
                return conversion(1000, 100, 106,
                        new Unit(100, "Square meter", "m²", "1"),
                        new Unit(101, "Square kilometer", "km²", "1000000"),
                        new Unit(102, "Square centimeter", "cm²", "0.0001"),
                        new Unit(103, "Square millimeter", "mm²", "0.000001"),
                        new Unit(104, "Hectare", "ha", "10000"),
                        new Unit(105, "Acre", "ac", "4046.8564224"),
                        new Unit(106, "Square foot", "ft²", "0.09290304"),
                        new Unit(107, "Square inch", "in²", "0.00064516"),
                        new Unit(108, "Square yard", "yd²", "0.83612736"),
                        new Unit(109, "Square mile", "mi²", "2589988.110336"));
            case 2000: // Cooking, base mL
                // Cooking defaults run from cup (202) to mL (204), so 1 cup shows 236.5882365.
                return conversion(2000, 202, 204,
                        new Unit(200, "Teaspoon (US)", "tsp", "4.92892159375"),
                        new Unit(201, "Tablespoon (US)", "tbsp", "14.78676478125"),
                        new Unit(202, "Cup (US)", "cup", "236.5882365"),
                        new Unit(203, "Fluid ounce (US)", "fl oz", "29.5735295625"),
                        new Unit(204, "Milliliter", "mL", "1"),
                        new Unit(205, "Liter", "L", "1000"),
                        new Unit(206, "Pint (US)", "pt", "473.176473"),
                        new Unit(207, "Quart (US)", "qt", "946.352946"),
                        new Unit(208, "Gallon (US)", "gal", "3785.411784"));
            case 3000: // Digital storage, base byte
                // Decimal units step by 1000 and binary units by 1024, and a bit is 0.125 byte.
                // The defaults convert from MB (403) to kB (402).
                return conversion(3000, 403, 402,
                        new Unit(400, "Bit", "bit", "0.125"),
                        new Unit(401, "Byte", "B", "1"),
                        new Unit(402, "Kilobyte", "kB", "1000"),
                        new Unit(403, "Megabyte", "MB", "1000000"),
                        new Unit(404, "Gigabyte", "GB", "1000000000"),
                        new Unit(405, "Terabyte", "TB", "1000000000000"),
                        new Unit(406, "Kibibyte", "KiB", "1024"),
                        new Unit(407, "Mebibyte", "MiB", "1048576"),
                        new Unit(408, "Gibibyte", "GiB", "1073741824"),
                        new Unit(409, "Tebibyte", "TiB", "1099511627776"));
            case 4000: // Energy, base J
                // The defaults convert from kcal (503) to kJ (501), so 1 kcal is 4184 / 1000 =
                // 4.184 kJ.
                return conversion(4000, 503, 501,
                        new Unit(500, "Joule", "J", "1"),
                        new Unit(501, "Kilojoule", "kJ", "1000"),
                        new Unit(502, "Calorie", "cal", "4.184"),
                        new Unit(503, "Kilocalorie", "kcal", "4184"),
                        new Unit(504, "Watt hour", "Wh", "3600"),
                        new Unit(505, "Kilowatt hour", "kWh", "3600000"),
                        new Unit(506, "Electronvolt", "eV", "1.602176634E-19"),
                        new Unit(507, "British thermal unit", "BTU", "1055.05585262"),
                        new Unit(508, "Foot-pound", "ft·lbf", "1.3558179483314004"));
            case 5000: // Fuel consumption, base km/L
                // Unit 302 alone among these four passes a second string, "100", besides its
                // factor. The defaults run from L/100 km (302) to mpg (301).
                return conversion(5000, 302, 301,
                        new Unit(300, "Kilometer per liter", "km/L", "1"),
                        new Unit(301, "Miles per gallon (US)", "mpg", "0.425143707430272003401149659442"),
                        new Unit(302, "Liter per 100 kilometers", "L/100 km", "100", "100"),
                        new Unit(303, "Miles per gallon (UK)", "mpg (UK)", "0.354006189934647136330341018326"));
            case 6000: // Length, base m
                // The defaults convert from m (600) to ft (608).
                return conversion(6000, 600, 608,
                        new Unit(600, "Meter", "m", "1"),
                        new Unit(601, "Kilometer", "km", "1000"),
                        new Unit(602, "Centimeter", "cm", "0.01"),
                        new Unit(603, "Millimeter", "mm", "0.001"),
                        new Unit(604, "Micrometer", "µm", "0.000001"),
                        new Unit(605, "Nanometer", "nm", "0.000000001"),
                        new Unit(606, "Mile", "mi", "1609.344"),
                        new Unit(607, "Yard", "yd", "0.9144"),
                        new Unit(608, "Foot", "ft", "0.3048"),
                        new Unit(609, "Inch", "in", "0.0254"),
                        new Unit(610, "Nautical mile", "nmi", "1852"));
            case 7000: // Mass, base kg
                // The defaults convert from kg (700) to lb (704).
                return conversion(7000, 700, 704,
                        new Unit(700, "Kilogram", "kg", "1"),
                        new Unit(701, "Gram", "g", "0.001"),
                        new Unit(702, "Milligram", "mg", "0.000001"),
                        new Unit(703, "Tonne", "t", "1000"),
                        new Unit(704, "Pound", "lb", "0.45359237"),
                        new Unit(705, "Ounce", "oz", "0.028349523125"),
                        new Unit(706, "Stone", "st", "6.35029318"),
                        new Unit(707, "Carat", "ct", "0.0002"));
            case 8000: // Power, base W
                // The defaults convert from kW (801) to hp (803).
                return conversion(8000, 801, 803,
                        new Unit(800, "Watt", "W", "1"),
                        new Unit(801, "Kilowatt", "kW", "1000"),
                        new Unit(802, "Megawatt", "MW", "1000000"),
                        new Unit(803, "Horsepower", "hp", "745.69987158227022"),
                        new Unit(804, "Metric horsepower", "PS", "735.49875"),
                        new Unit(805, "BTU per hour", "BTU/h", "0.29307107017222222222222222222"),
                        new Unit(806, "Foot-pound per second", "ft·lbf/s", "1.3558179483314004"));
            case 9000: // Pressure, base Pa
                // These unit ids reuse 1000–1007, and 1000 is also the area category id. Unit
                // lookups search only one category's list, so the two sets of ids never meet. The
                // defaults convert from bar to psi.
                return conversion(9000, 1003, 1005,
                        new Unit(1000, "Pascal", "Pa", "1"),
                        new Unit(1001, "Kilopascal", "kPa", "1000"),
                        new Unit(1002, "Megapascal", "MPa", "1000000"),
                        new Unit(1003, "Bar", "bar", "100000"),
                        new Unit(1004, "Atmosphere", "atm", "101325"),
                        new Unit(1005, "Pound per square inch", "psi", "6894.757293168361"),
                        new Unit(1006, "Millimeter of mercury", "mmHg", "133.322387415"),
                        new Unit(1007, "Torr", "Torr", "133.322368421052631578947368421"));
            case 10000: // Speed, base km/h
                // The base is km/h, not m/s, so 1 m/s has factor 3.6.
                return conversion(10000, 1100, 1102,
                        new Unit(1100, "Kilometer per hour", "km/h", "1"),
                        new Unit(1101, "Meter per second", "m/s", "3.6"),
                        new Unit(1102, "Mile per hour", "mph", "1.609344"),
                        new Unit(1103, "Knot", "kn", "1.852"),
                        new Unit(1104, "Foot per second", "ft/s", "1.09728"));
            case 11000: // Temperature: offsets in AdapterUnitTo, by these ids
                // Every factor here is "1", so only the ids 900–908 carry meaning for the offset
                // formulas. The defaults convert from °C to °F.
                return conversion(11000, 900, 901,
                        new Unit(900, "Celsius", "°C", "1"),
                        new Unit(901, "Fahrenheit", "°F", "1"),
                        new Unit(902, "Kelvin", "K", "1"),
                        new Unit(903, "Rankine", "°R", "1"),
                        new Unit(904, "Delisle", "°De", "1"),
                        new Unit(905, "Newton", "°N", "1"),
                        new Unit(906, "Réaumur", "°Ré", "1"),
                        new Unit(907, "Rømer", "°Rø", "1"),
                        new Unit(908, "Gas Mark", "GM", "1"));
            case 12000: // Time, base s
                // The defaults convert from h (1205) to min (1204), so 1 h shows 3600 / 60 = 60.
                return conversion(12000, 1205, 1204,
                        new Unit(1200, "Nanosecond", "ns", "0.000000001"),
                        new Unit(1201, "Microsecond", "µs", "0.000001"),
                        new Unit(1202, "Millisecond", "ms", "0.001"),
                        new Unit(1203, "Second", "s", "1"),
                        new Unit(1204, "Minute", "min", "60"),
                        new Unit(1205, "Hour", "h", "3600"),
                        new Unit(1206, "Day", "d", "86400"),
                        new Unit(1207, "Week", "wk", "604800"),
                        new Unit(1208, "Year (365 days)", "yr", "31536000"));
            case 14000: // Volume, base L
                // The defaults convert from L (1400) to US gal (1404).
                return conversion(14000, 1400, 1404,
                        new Unit(1400, "Liter", "L", "1"),
                        new Unit(1401, "Milliliter", "mL", "0.001"),
                        new Unit(1402, "Cubic meter", "m³", "1000"),
                        new Unit(1403, "Cubic centimeter", "cm³", "0.001"),
                        new Unit(1404, "Gallon (US)", "gal", "3.785411784"),
                        new Unit(1405, "Quart (US)", "qt", "0.946352946"),
                        new Unit(1406, "Pint (US)", "pt", "0.473176473"),
                        new Unit(1407, "Fluid ounce (US)", "fl oz", "0.0295735295625"),
                        new Unit(1408, "Gallon (UK)", "gal (UK)", "4.54609"),
                        new Unit(1409, "Cubic foot", "ft³", "28.316846592"),
                        new Unit(1410, "Cubic inch", "in³", "0.016387064"));
        }
        // Any id not handled above gives null, and that includes 15000, the currency category id.
        return null;
    }

    /**
     * Currency (15000) from rates per US dollar ("EUR" 0.85 means 1 USD = 0.85 EUR), so the base
     * unit is USD. A unit's id is its code's hashCode, which stays the same between downloads,
     * so saved selections survive. Rates that are not a positive number are left out.
     */
    public Conversion getConversionCurrency(List<Currency> currencies) {
        // Units keep the order of the incoming list, and that order decides the fallback defaults
        // below.
        List<Unit> units = new ArrayList<>();
        // -1 marks that no USD or EUR unit has been seen yet.
        int usd = -1;
        int eur = -1;
        for (Currency currency : currencies) {
            String code = currency.currency();
            // Zero is passed as the second argument, and the sign check on the next line skips any
            // rate that is not above zero.
            BigDecimal rate = BigNumber.getBigDec(currency.spot(), BigDecimal.ZERO);
            // Skipping such rates also keeps the 1 / rate division below away from zero.
            if (rate.signum() <= 0) continue;
            // The factor is 1 / rate, so "EUR" 0.85 gives about 1.17647 USD per euro. The rate
            // itself is passed as a fifth argument.
            Unit unit = new Unit(code.hashCode(), currencyName(code), code,
                    BigNumber.chia(BigDecimal.ONE, rate).stripTrailingZeros().toPlainString(), rate.toPlainString());
            units.add(unit);
            // If a code appears twice, the later unit's id is the one kept here.
            if (code.equals("USD")) usd = unit.getId();
            if (code.equals("EUR")) eur = unit.getId();
        }
        // When no rate survives, units is empty and units.get(0) throws IndexOutOfBoundsException.
        int from = usd != -1 ? usd : units.get(0).getId();
        // Without EUR the target is the second unit, or the first unit when there is only one.
        // With only USD, both sides are USD.
        int to = eur != -1 ? eur : units.get(units.size() > 1 ? 1 : 0).getId();
        return new Conversion(15000, from, to, units);
    }

    /**
     * This gives the display name for the default locale.
     */
    private static String currencyName(String code) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        try {
            return java.util.Currency.getInstance(code).getDisplayName();
        } catch (Exception e) {
            // A code with no known name is shown as the code itself.
            return code;
        }
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array. Conversion keeps that
     * list, and its fallback to units.get(0) picks the first unit passed.
     */
    private static Conversion conversion(int id, int fromDefault, int toDefault, Unit... units) {
        return new Conversion(id, fromDefault, toDefault, Arrays.asList(units));
    }
}
