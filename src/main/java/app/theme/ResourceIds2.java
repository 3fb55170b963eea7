/*
 * Supplies two fixed tables that the rest of the program reads by field name: a long series of
 * small non-negative int values from 0 to 66, and a long series of int arrays filled with much
 * larger int values. Every field is a public static final blank field, and the single static
 * initializer gives each one its value, all the ints first and then all the arrays. There are no
 * methods, and the class never reads its own fields, so data flows only outward, from the
 * initializer to whichever caller names a field. The first read of any field triggers class
 * initialization, and the JVM finishes that initialization before the read returns a value.
 */
package app.theme;

/**
 * Final and built only from static fields, so code reaches it through the class name, as in
 * ResourceIds2.attrIndexA1, and no subclass can add fields under this type.
 */
public final class ResourceIds2 {
    /**
     * Blank final: the declaration has no initializer, so the static block below must assign it
     * exactly once. Java refuses to compile the class if any of these fields is assigned twice
     * there or not at all. Adding, renaming or removing a field therefore means editing its
     * assignment in the same change.
     */
    public static final int attrIndexA1;
    /**
     * Because its value is set in the static block and not on the declaration, it is not a
     * constant expression. Other code cannot use it as a switch case label, and every read goes
     * through this class at run time. A value changed here reaches callers without recompiling
     * them, which would not be true for a constant inlined at compile time.
     */
    public static final int attrIndexA3;
    public static final int attrIndexA4;
    public static final int attrIndexA5;
    public static final int attrIndexA6;
    public static final int attrIndexA7;
    public static final int attrIndexB0;
    public static final int attrIndexB1;
    public static final int attrIndexB2;
    public static final int attrIndexB3;
    public static final int attrIndexB5;
    public static final int attrIndexB6;
    public static final int attrIndexB7;
    public static final int attrIndexC0;
    public static final int attrIndexC3;
    public static final int attrIndexC4;
    public static final int attrIndexC6;
    public static final int attrIndexC7;
    public static final int attrIndexD0;
    public static final int attrIndexD1;
    public static final int attrIndexD2;
    public static final int attrIndexD3;
    public static final int attrIndexD4;
    public static final int attrIndexD5;
    public static final int attrIndexD6;
    public static final int attrIndexD7;
    /**
     * Names with no digit suffix get values that are independent of the digit-suffixed names
     * sharing their letter. For example, attrIndexE is 0 while attrIndexE0 is 3 and attrIndexE1 is
     * 1, so changing only the suffix in a caller selects an unrelated number.
     */
    public static final int attrIndexE;
    public static final int attrIndexE0;
    public static final int attrIndexE1;
    public static final int attrIndexE2;
    public static final int attrIndexE3;
    public static final int attrIndexE4;
    public static final int attrIndexE5;
    public static final int attrIndexE6;
    public static final int attrIndexE7;
    public static final int attrIndexF;
    public static final int attrIndexF0;
    public static final int attrIndexF3;
    public static final int attrIndexF5;
    public static final int attrIndexF6;
    public static final int attrIndexF7;
    public static final int attrIndexG;
    public static final int attrIndexG0;
    public static final int attrIndexG1;
    public static final int attrIndexG3;
    public static final int attrIndexG4;
    public static final int attrIndexG5;
    public static final int attrIndexG7;
    public static final int attrIndexH;
    public static final int attrIndexH0;
    public static final int attrIndexH1;
    public static final int attrIndexH4;
    public static final int attrIndexH5;
    public static final int attrIndexH6;
    public static final int attrIndexH7;
    public static final int attrIndexI;
    public static final int attrIndexI0;
    public static final int attrIndexI1;
    public static final int attrIndexI2;
    public static final int attrIndexI3;
    public static final int attrIndexI4;
    public static final int attrIndexI5;
    public static final int attrIndexI6;
    public static final int attrIndexI7;
    public static final int attrIndexJ;
    public static final int attrIndexJ0;
    public static final int attrIndexJ2;
    public static final int attrIndexJ3;
    public static final int attrIndexJ5;
    public static final int attrIndexJ6;
    public static final int attrIndexJ7;
    public static final int attrIndexK;
    public static final int attrIndexK0;
    public static final int attrIndexK1;
    public static final int attrIndexK2;
    public static final int attrIndexK3;
    public static final int attrIndexK5;
    public static final int attrIndexK6;
    public static final int attrIndexK7;
    public static final int attrIndexL;
    public static final int attrIndexL0;
    public static final int attrIndexL1;
    public static final int attrIndexL4;
    public static final int attrIndexL5;
    public static final int attrIndexL6;
    public static final int attrIndexL7;
    public static final int attrIndexM;
    public static final int attrIndexM0;
    public static final int attrIndexM1;
    public static final int attrIndexM3;
    public static final int attrIndexM4;
    public static final int attrIndexM6;
    public static final int attrIndexM7;
    public static final int attrIndexN;
    public static final int attrIndexN0;
    public static final int attrIndexN1;
    public static final int attrIndexN3;
    public static final int attrIndexN4;
    public static final int attrIndexN6;
    public static final int attrIndexN7;
    public static final int attrIndexO;
    public static final int attrIndexO0;
    public static final int attrIndexO1;
    public static final int attrIndexO3;
    public static final int attrIndexO4;
    public static final int attrIndexO6;
    public static final int attrIndexO7;
    public static final int attrIndexP;
    public static final int attrIndexP0;
    public static final int attrIndexP1;
    public static final int attrIndexP3;
    public static final int attrIndexP4;
    public static final int attrIndexP5;
    public static final int attrIndexP6;
    public static final int attrIndexP7;
    public static final int attrIndexQ0;
    public static final int attrIndexQ1;
    public static final int attrIndexQ3;
    public static final int attrIndexQ5;
    public static final int attrIndexQ6;
    public static final int attrIndexQ7;
    public static final int attrIndexR;
    public static final int attrIndexR0;
    public static final int attrIndexR1;
    public static final int attrIndexR3;
    public static final int attrIndexR5;
    public static final int attrIndexR6;
    public static final int attrIndexR7;
    public static final int attrIndexS;
    public static final int attrIndexS0;
    public static final int attrIndexS1;
    public static final int attrIndexS3;
    public static final int attrIndexS5;
    public static final int attrIndexS6;
    public static final int attrIndexS7;
    public static final int attrIndexT;
    public static final int attrIndexT0;
    public static final int attrIndexT1;
    public static final int attrIndexT3;
    public static final int attrIndexT5;
    public static final int attrIndexT6;
    public static final int attrIndexT7;
    public static final int attrIndexU;
    public static final int attrIndexU0;
    public static final int attrIndexU1;
    public static final int attrIndexU5;
    public static final int attrIndexU7;
    public static final int attrIndexV;
    public static final int attrIndexV0;
    public static final int attrIndexV1;
    public static final int attrIndexV3;
    public static final int attrIndexV5;
    public static final int attrIndexV6;
    public static final int attrIndexV7;
    public static final int attrIndexW;
    public static final int attrIndexW0;
    public static final int attrIndexW1;
    public static final int attrIndexW3;
    public static final int attrIndexW5;
    public static final int attrIndexW7;
    public static final int attrIndexX;
    public static final int attrIndexX0;
    public static final int attrIndexX1;
    public static final int attrIndexX3;
    public static final int attrIndexX6;
    public static final int attrIndexX7;
    public static final int attrIndexY;
    public static final int attrIndexY0;
    public static final int attrIndexY1;
    public static final int attrIndexY3;
    public static final int attrIndexY6;
    public static final int attrIndexY7;
    /**
     * The uppercase names end with this field. The lowercase series that follows reuses the same
     * letters as separate fields, because Java names are case-sensitive.
     */
    public static final int attrIndexZ0;
    public static final int attrIndexZ1;
    public static final int attrIndexZ3;
    public static final int attrIndexZ6;
    public static final int attrIndexZ7;
    /**
     * First of the lowercase names. Each of these is its own field and shares no storage or value
     * rule with the uppercase field of the same spelling.
     */
    public static final int attrIndexa1;
    public static final int attrIndexa2;
    public static final int attrIndexa3;
    public static final int attrIndexa4;
    public static final int attrIndexa7;
    public static final int attrIndexa8;
    public static final int attrIndexb1;
    public static final int attrIndexb2;
    public static final int attrIndexb3;
    public static final int attrIndexb4;
    public static final int attrIndexb7;
    public static final int attrIndexb8;
    public static final int attrIndexc0;
    public static final int attrIndexc1;
    public static final int attrIndexc2;
    public static final int attrIndexc4;
    public static final int attrIndexc7;
    public static final int attrIndexc8;
    public static final int attrIndexd0;
    public static final int attrIndexd1;
    public static final int attrIndexd2;
    public static final int attrIndexd4;
    public static final int attrIndexd7;
    public static final int attrIndexd8;
    public static final int attrIndexe0;
    public static final int attrIndexe1;
    public static final int attrIndexe2;
    public static final int attrIndexe3;
    public static final int attrIndexe4;
    public static final int attrIndexe7;
    public static final int attrIndexe8;
    public static final int attrIndexf0;
    public static final int attrIndexf1;
    public static final int attrIndexf2;
    public static final int attrIndexf3;
    public static final int attrIndexf7;
    public static final int attrIndexf8;
    public static final int attrIndexg0;
    public static final int attrIndexg1;
    public static final int attrIndexg2;
    public static final int attrIndexg3;
    public static final int attrIndexg4;
    public static final int attrIndexg6;
    public static final int attrIndexg7;
    public static final int attrIndexg8;
    public static final int attrIndexh0;
    public static final int attrIndexh1;
    public static final int attrIndexh3;
    public static final int attrIndexh4;
    public static final int attrIndexh6;
    public static final int attrIndexh7;
    public static final int attrIndexh8;
    public static final int attrIndexi0;
    public static final int attrIndexi1;
    public static final int attrIndexi2;
    public static final int attrIndexi4;
    public static final int attrIndexi6;
    public static final int attrIndexi7;
    public static final int attrIndexi8;
    public static final int attrIndexj0;
    public static final int attrIndexj1;
    public static final int attrIndexj2;
    public static final int attrIndexj4;
    public static final int attrIndexj5;
    public static final int attrIndexj6;
    public static final int attrIndexj7;
    public static final int attrIndexj8;
    public static final int attrIndexk0;
    public static final int attrIndexk1;
    public static final int attrIndexk3;
    public static final int attrIndexk4;
    public static final int attrIndexk6;
    public static final int attrIndexk7;
    /**
     * Differs from attrIndexL only in case, and the two are distinct fields with distinct values:
     * attrIndexl is 0 and attrIndexL is 7. A case slip in a caller still compiles and silently
     * reads the other number.
     */
    public static final int attrIndexl;
    public static final int attrIndexl0;
    public static final int attrIndexl1;
    public static final int attrIndexl3;
    public static final int attrIndexl4;
    public static final int attrIndexl6;
    public static final int attrIndexl7;
    public static final int attrIndexl8;
    public static final int attrIndexm;
    public static final int attrIndexm0;
    public static final int attrIndexm1;
    public static final int attrIndexm3;
    public static final int attrIndexm4;
    public static final int attrIndexm6;
    public static final int attrIndexm7;
    public static final int attrIndexm8;
    public static final int attrIndexn;
    public static final int attrIndexn0;
    public static final int attrIndexn1;
    public static final int attrIndexn4;
    public static final int attrIndexn6;
    public static final int attrIndexn7;
    public static final int attrIndexn8;
    public static final int attrIndexo;
    public static final int attrIndexo0;
    public static final int attrIndexo1;
    public static final int attrIndexo3;
    public static final int attrIndexo4;
    public static final int attrIndexo6;
    public static final int attrIndexo7;
    public static final int attrIndexp;
    public static final int attrIndexp0;
    public static final int attrIndexp1;
    public static final int attrIndexp3;
    public static final int attrIndexp4;
    public static final int attrIndexp5;
    public static final int attrIndexp6;
    public static final int attrIndexp7;
    public static final int attrIndexq;
    public static final int attrIndexq0;
    public static final int attrIndexq3;
    public static final int attrIndexq6;
    public static final int attrIndexq7;
    public static final int attrIndexr;
    public static final int attrIndexr0;
    public static final int attrIndexr1;
    public static final int attrIndexr3;
    public static final int attrIndexr4;
    public static final int attrIndexr6;
    public static final int attrIndexr7;
    public static final int attrIndexs;
    public static final int attrIndexs0;
    public static final int attrIndexs1;
    public static final int attrIndexs3;
    public static final int attrIndexs4;
    public static final int attrIndexs5;
    public static final int attrIndexs6;
    public static final int attrIndexs7;
    public static final int attrIndext0;
    public static final int attrIndext1;
    public static final int attrIndext3;
    public static final int attrIndext4;
    public static final int attrIndext5;
    public static final int attrIndext6;
    public static final int attrIndext7;
    public static final int attrIndexu0;
    public static final int attrIndexu1;
    public static final int attrIndexu3;
    public static final int attrIndexu5;
    public static final int attrIndexu6;
    public static final int attrIndexu7;
    /**
     * Separate from attrIndexV despite the matching letter: attrIndexv is 0 and attrIndexV is 5.
     */
    public static final int attrIndexv;
    public static final int attrIndexv0;
    public static final int attrIndexv1;
    public static final int attrIndexv3;
    public static final int attrIndexv5;
    public static final int attrIndexv6;
    public static final int attrIndexv7;
    public static final int attrIndexw;
    public static final int attrIndexw0;
    public static final int attrIndexw1;
    public static final int attrIndexw3;
    public static final int attrIndexw4;
    public static final int attrIndexw5;
    public static final int attrIndexw6;
    public static final int attrIndexw7;
    public static final int attrIndexx;
    public static final int attrIndexx1;
    public static final int attrIndexx2;
    public static final int attrIndexx3;
    public static final int attrIndexx4;
    public static final int attrIndexx5;
    public static final int attrIndexx6;
    public static final int attrIndexx7;
    public static final int attrIndexy2;
    public static final int attrIndexy3;
    public static final int attrIndexy5;
    public static final int attrIndexy6;
    public static final int attrIndexy7;
    public static final int attrIndexz0;
    public static final int attrIndexz1;
    public static final int attrIndexz3;
    public static final int attrIndexz4;
    public static final int attrIndexz5;
    public static final int attrIndexz6;
    /**
     * Last of the index fields; the array fields start after it. The assignments in the static
     * block follow this same declaration order, although Java does not require them to.
     */
    public static final int attrIndexz7;
    /**
     * Final fixes only which array the field points to. The elements stay writable, and every
     * reader shares the one array object, so a store such as styleableAttrsa[0] = 0 anywhere in
     * the process would change what every later reader sees. A caller that needs to change values
     * can work on its own copy made with Arrays.copyOf.
     */
    public static final int[] styleableAttrsa;

    public static final int[] styleableAttrsb;

    public static final int[] styleableAttrsc;

    public static final int[] styleableAttrsd;

    public static final int[] styleableAttrse;

    public static final int[] styleableAttrsf;

    public static final int[] styleableAttrsg;

    public static final int[] styleableAttrsh;

    public static final int[] styleableAttrsi;

    public static final int[] styleableAttrsj;

    public static final int[] styleableAttrsk;

    /**
     * Array fields are declared in their own order, which does not follow the alphabetical order
     * of the index fields above. Lookups go by field name, so the declaration order has no effect
     * on any value.
     */
    public static final int[] styleableAttrst;

    public static final int[] styleableAttrsu;

    public static final int[] styleableAttrsy;

    public static final int[] styleableAttrsz;

    public static final int[] styleableAttrsA;

    public static final int[] styleableAttrsB;

    public static final int[] styleableAttrsC;

    public static final int[] styleableAttrsD;

    public static final int[] styleableAttrsQ;

    public static final int[] styleableAttrsZ;

    public static final int[] styleableAttrsa0;

    public static final int[] styleableAttrsb0;

    public static final int[] styleableAttrsx0;

    public static final int[] styleableAttrsy0;

    public static final int[] styleableAttrsA0;

    public static final int[] styleableAttrsq1;

    public static final int[] styleableAttrsy1;

    public static final int[] styleableAttrsC1;

    public static final int[] styleableAttrsF1;

    public static final int[] styleableAttrsJ1;

    public static final int[] styleableAttrsh2;

    public static final int[] styleableAttrsk2;

    public static final int[] styleableAttrsl2;

    public static final int[] styleableAttrsm2;

    public static final int[] styleableAttrsn2;

    public static final int[] styleableAttrso2;

    public static final int[] styleableAttrsp2;

    public static final int[] styleableAttrsq2;

    public static final int[] styleableAttrsr2;

    public static final int[] styleableAttrss2;

    public static final int[] styleableAttrst2;

    public static final int[] styleableAttrsu2;

    public static final int[] styleableAttrsv2;

    public static final int[] styleableAttrsw2;

    public static final int[] styleableAttrsz2;

    public static final int[] styleableAttrsA2;

    public static final int[] styleableAttrsC2;

    public static final int[] styleableAttrsF2;

    public static final int[] styleableAttrsG2;

    public static final int[] styleableAttrsH2;

    public static final int[] styleableAttrsL2;

    public static final int[] styleableAttrsM2;

    public static final int[] styleableAttrsN2;

    public static final int[] styleableAttrsO2;

    public static final int[] styleableAttrsP2;

    public static final int[] styleableAttrsQ2;

    public static final int[] styleableAttrsR2;

    public static final int[] styleableAttrsS2;

    public static final int[] styleableAttrsT2;

    public static final int[] styleableAttrsU2;

    public static final int[] styleableAttrsV2;

    public static final int[] styleableAttrsW2;

    public static final int[] styleableAttrsX2;

    public static final int[] styleableAttrsY2;

    public static final int[] styleableAttrsZ2;

    public static final int[] styleableAttrsc3;

    public static final int[] styleableAttrsd3;

    public static final int[] styleableAttrsi3;

    public static final int[] styleableAttrsj3;

    public static final int[] styleableAttrsn3;

    public static final int[] styleableAttrsH3;

    public static final int[] styleableAttrsL3;

    public static final int[] styleableAttrsU3;

    public static final int[] styleableAttrsf4;

    public static final int[] styleableAttrsq4;

    public static final int[] styleableAttrsu4;

    public static final int[] styleableAttrsv4;

    public static final int[] styleableAttrsy4;

    public static final int[] styleableAttrsB4;

    public static final int[] styleableAttrsF4;

    public static final int[] styleableAttrsJ4;

    public static final int[] styleableAttrsK4;

    public static final int[] styleableAttrsQ4;

    public static final int[] styleableAttrsR4;

    public static final int[] styleableAttrsS4;

    public static final int[] styleableAttrsT4;

    public static final int[] styleableAttrsU4;

    public static final int[] styleableAttrsV4;

    public static final int[] styleableAttrsW4;

    public static final int[] styleableAttrsX4;

    public static final int[] styleableAttrsY4;

    public static final int[] styleableAttrsZ4;

    /**
     * Its name does not follow the styleableAttrs pattern, so callers must use the name di
     * exactly. The static block gives it fourteen values, all from the larger range.
     */
    public static final int[] di;

    public static final int[] styleableAttrsb5;

    public static final int[] styleableAttrsc5;

    public static final int[] styleableAttrsd5;

    /**
     * Also outside the styleableAttrs naming pattern and read under this exact name. The static
     * block fills it with nineteen values in ascending order, all from the larger range.
     */
    public static final int[] base;

    public static final int[] styleableAttrsf5;

    public static final int[] styleableAttrsg5;

    public static final int[] styleableAttrsh5;

    public static final int[] styleableAttrsi5;

    public static final int[] styleableAttrsk5;

    public static final int[] styleableAttrsl5;

    public static final int[] styleableAttrsm5;

    public static final int[] styleableAttrsn5;

    public static final int[] styleableAttrso5;

    public static final int[] styleableAttrsq5;

    public static final int[] styleableAttrsr5;

    public static final int[] styleableAttrsC5;

    public static final int[] styleableAttrsM5;

    public static final int[] styleableAttrsN5;

    public static final int[] styleableAttrsO5;

    public static final int[] styleableAttrsX5;

    public static final int[] styleableAttrsY5;

    public static final int[] styleableAttrsZ5;

    public static final int[] styleableAttrsa6;

    public static final int[] styleableAttrsb6;

    public static final int[] styleableAttrsc6;

    public static final int[] styleableAttrsd6;

    public static final int[] styleableAttrse6;

    public static final int[] styleableAttrsf6;

    public static final int[] styleableAttrsG6;

    public static final int[] styleableAttrsU6;

    public static final int[] styleableAttrsW6;

    public static final int[] styleableAttrsk8;

    public static final int[] styleableAttrso8;

    public static final int[] styleableAttrsp8;

    public static final int[] styleableAttrsq8;

    public static final int[] styleableAttrsr8;

    public static final int[] styleableAttrss8;

    public static final int[] styleableAttrst8;

    public static final int[] styleableAttrsu8;

    public static final int[] styleableAttrsv8;

    /**
     * Last field declared. Like every array here, it is null only while the static block is
     * running. No code outside that block reads this class before initialization completes, so
     * callers always see the filled array.
     */
    public static final int[] styleableAttrsw8;
    static {
        // The static block runs once per loading of the class, at first initialization. Every
        // statement stores a literal and reads no other field, so the order of these statements
        // changes no value. Still, every blank final declared above must appear here exactly once.
        // Class initialization runs under the JVM's initialization lock, so each thread that reads
        // a field afterwards sees these values and not the default 0 or null.
        attrIndexA1 = 1;
        attrIndexA3 = 12;
        // Holds the same value as attrIndexA1 and attrIndexC0, all three being 1. Equal values are
        // common in this table, so a number alone never tells which name it came from, and any
        // lookup from a number back to a name would be ambiguous.
        attrIndexA4 = 1;
        attrIndexA5 = 8;
        attrIndexA6 = 20;
        // Starts an unbroken run: B7 is 30, C7 is 31 and so on one letter at a time to Z7 at 54.
        // The run continues with a8 at 55 and b8 at 56, then c8 jumps to 59 and d8 through j8 go
        // on from 60 to 66.
        attrIndexA7 = 29;
        attrIndexB0 = 0;
        attrIndexB1 = 2;
        attrIndexB2 = 0;
        attrIndexB3 = 13;
        attrIndexB5 = 9;
        attrIndexB6 = 21;
        attrIndexB7 = 30;
        attrIndexC0 = 1;
        attrIndexC3 = 14;
        attrIndexC4 = 0;
        attrIndexC6 = 22;
        attrIndexC7 = 31;
        attrIndexD0 = 2;
        attrIndexD1 = 0;
        attrIndexD2 = 0;
        attrIndexD3 = 15;
        attrIndexD4 = 1;
        attrIndexD5 = 0;
        attrIndexD6 = 23;
        attrIndexD7 = 32;
        // Starts the run of uppercase names without a digit: E through P take 0 to 11 in order (F
        // is 1, G is 2, and so on to P at 11). There is no field for Q, and R starts again at 1,
        // running to Y at 8.
        attrIndexE = 0;
        attrIndexE0 = 3;
        attrIndexE1 = 1;
        attrIndexE2 = 1;
        attrIndexE3 = 16;
        attrIndexE4 = 2;
        attrIndexE5 = 1;
        attrIndexE6 = 24;
        attrIndexE7 = 33;
        attrIndexF = 1;
        attrIndexF0 = 4;
        // F3 is 19 while E3 just above is 16, so no name in the run from A3 (12) to G3 (20) holds
        // 17 or 18.
        attrIndexF3 = 19;
        attrIndexF5 = 2;
        attrIndexF6 = 25;
        attrIndexF7 = 34;
        attrIndexG = 2;
        attrIndexG0 = 5;
        attrIndexG1 = 0;
        attrIndexG3 = 20;
        attrIndexG4 = 0;
        attrIndexG5 = 3;
        attrIndexG7 = 35;
        attrIndexH = 3;
        attrIndexH0 = 6;
        attrIndexH1 = 1;
        attrIndexH4 = 1;
        attrIndexH5 = 4;
        // Begins another run: H6 through R6 take 0 to 10 in letter order, then S6 is 12 and T6 is
        // 14, so no name in this run holds 11 or 13. V6 starts over at 0.
        attrIndexH6 = 0;
        attrIndexH7 = 36;
        attrIndexI = 4;
        attrIndexI0 = 7;
        attrIndexI1 = 2;
        attrIndexI2 = 0;
        attrIndexI3 = 0;
        attrIndexI4 = 2;
        attrIndexI5 = 5;
        attrIndexI6 = 1;
        attrIndexI7 = 37;
        attrIndexJ = 5;
        attrIndexJ0 = 8;
        attrIndexJ2 = 1;
        attrIndexJ3 = 1;
        attrIndexJ5 = 6;
        attrIndexJ6 = 2;
        attrIndexJ7 = 38;
        attrIndexK = 6;
        attrIndexK0 = 9;
        attrIndexK1 = 0;
        attrIndexK2 = 2;
        attrIndexK3 = 2;
        // J5 above is 6, and K5 jumps to 9, the same number as attrIndexB5. L5 then continues at
        // 10, so neither 7 nor 8 is taken by J5 through L5.
        attrIndexK5 = 9;
        attrIndexK6 = 3;
        attrIndexK7 = 39;
        attrIndexL = 7;
        attrIndexL0 = 10;
        attrIndexL1 = 1;
        attrIndexL4 = 0;
        attrIndexL5 = 10;
        attrIndexL6 = 4;
        attrIndexL7 = 40;
        attrIndexM = 8;
        attrIndexM0 = 11;
        attrIndexM1 = 2;
        attrIndexM3 = 1;
        attrIndexM4 = 1;
        attrIndexM6 = 5;
        attrIndexM7 = 41;
        attrIndexN = 9;
        attrIndexN0 = 12;
        attrIndexN1 = 3;
        attrIndexN3 = 2;
        attrIndexN4 = 2;
        attrIndexN6 = 6;
        attrIndexN7 = 42;
        attrIndexO = 10;
        attrIndexO0 = 13;
        attrIndexO1 = 4;
        attrIndexO3 = 3;
        attrIndexO4 = 3;
        attrIndexO6 = 7;
        attrIndexO7 = 43;
        attrIndexP = 11;
        attrIndexP0 = 14;
        attrIndexP1 = 5;
        attrIndexP3 = 4;
        attrIndexP4 = 4;
        attrIndexP5 = 0;
        attrIndexP6 = 8;
        attrIndexP7 = 44;
        attrIndexQ0 = 15;
        attrIndexQ1 = 6;
        attrIndexQ3 = 6;
        attrIndexQ5 = 1;
        attrIndexQ6 = 9;
        attrIndexQ7 = 45;
        attrIndexR = 1;
        attrIndexR0 = 16;
        attrIndexR1 = 7;
        attrIndexR3 = 7;
        attrIndexR5 = 2;
        attrIndexR6 = 10;
        attrIndexR7 = 46;
        attrIndexS = 2;
        attrIndexS0 = 17;
        attrIndexS1 = 8;
        attrIndexS3 = 8;
        attrIndexS5 = 3;
        attrIndexS6 = 12;
        attrIndexS7 = 47;
        attrIndexT = 3;
        attrIndexT0 = 18;
        attrIndexT1 = 9;
        attrIndexT3 = 9;
        attrIndexT5 = 4;
        attrIndexT6 = 14;
        attrIndexT7 = 48;
        attrIndexU = 4;
        attrIndexU0 = 19;
        attrIndexU1 = 10;
        attrIndexU5 = 5;
        attrIndexU7 = 49;
        attrIndexV = 5;
        attrIndexV0 = 20;
        attrIndexV1 = 11;
        attrIndexV3 = 0;
        attrIndexV5 = 6;
        attrIndexV6 = 0;
        attrIndexV7 = 50;
        attrIndexW = 6;
        attrIndexW0 = 21;
        attrIndexW1 = 12;
        attrIndexW3 = 1;
        attrIndexW5 = 7;
        attrIndexW7 = 51;
        attrIndexX = 7;
        attrIndexX0 = 22;
        attrIndexX1 = 13;
        attrIndexX3 = 2;
        attrIndexX6 = 0;
        attrIndexX7 = 52;
        attrIndexY = 8;
        attrIndexY0 = 23;
        attrIndexY1 = 14;
        attrIndexY3 = 3;
        attrIndexY6 = 1;
        attrIndexY7 = 53;
        attrIndexZ0 = 24;
        attrIndexZ1 = 15;
        attrIndexZ3 = 4;
        attrIndexZ6 = 2;
        attrIndexZ7 = 54;
        attrIndexa1 = 25;
        attrIndexa2 = 16;
        attrIndexa3 = 0;
        attrIndexa4 = 5;
        attrIndexa7 = 3;
        attrIndexa8 = 55;
        attrIndexb1 = 26;
        attrIndexb2 = 17;
        attrIndexb3 = 1;
        attrIndexb4 = 6;
        attrIndexb7 = 4;
        attrIndexb8 = 56;
        attrIndexc0 = 0;
        attrIndexc1 = 27;
        attrIndexc2 = 18;
        attrIndexc4 = 7;
        attrIndexc7 = 5;
        // Skips 57 and 58: b8 is 56 and d8 is 60. The lowercase run a7 to z7 together with the
        // uppercase A7 to Z7 fills 3 to 54 with no gap, and l8, m8 and n8 hold 0, 1 and 2.
        attrIndexc8 = 59;
        attrIndexd0 = 1;
        attrIndexd1 = 28;
        attrIndexd2 = 19;
        attrIndexd4 = 8;
        attrIndexd7 = 6;
        attrIndexd8 = 60;
        attrIndexe0 = 2;
        attrIndexe1 = 29;
        attrIndexe2 = 20;
        attrIndexe3 = 0;
        attrIndexe4 = 9;
        attrIndexe7 = 7;
        attrIndexe8 = 61;
        attrIndexf0 = 3;
        attrIndexf1 = 30;
        attrIndexf2 = 21;
        attrIndexf3 = 1;
        attrIndexf7 = 8;
        attrIndexf8 = 62;
        attrIndexg0 = 4;
        attrIndexg1 = 31;
        attrIndexg2 = 22;
        attrIndexg3 = 2;
        attrIndexg4 = 0;
        attrIndexg6 = 0;
        attrIndexg7 = 9;
        attrIndexg8 = 63;
        attrIndexh0 = 5;
        attrIndexh1 = 32;
        attrIndexh3 = 3;
        attrIndexh4 = 1;
        attrIndexh6 = 1;
        attrIndexh7 = 10;
        attrIndexh8 = 64;
        attrIndexi0 = 6;
        attrIndexi1 = 33;
        attrIndexi2 = 0;
        attrIndexi4 = 2;
        attrIndexi6 = 2;
        attrIndexi7 = 11;
        attrIndexi8 = 65;
        attrIndexj0 = 7;
        attrIndexj1 = 34;
        attrIndexj2 = 1;
        attrIndexj4 = 3;
        attrIndexj5 = 0;
        attrIndexj6 = 3;
        attrIndexj7 = 12;
        // 66 is the largest value given to any index field in this block, and 0 is the smallest.
        // No negative value is assigned.
        attrIndexj8 = 66;
        attrIndexk0 = 8;
        attrIndexk1 = 35;
        attrIndexk3 = 0;
        attrIndexk4 = 4;
        attrIndexk6 = 4;
        attrIndexk7 = 13;
        // Begins the lowercase run without a digit: l through s take 0 to 7 (m is 1, n is 2, and
        // so on to s at 7). There are no fields for t or u, and v, w and x start again at 0, 1 and
        // 2.
        attrIndexl = 0;
        attrIndexl0 = 9;
        attrIndexl1 = 36;
        attrIndexl3 = 1;
        attrIndexl4 = 5;
        attrIndexl6 = 5;
        attrIndexl7 = 14;
        attrIndexl8 = 0;
        attrIndexm = 1;
        attrIndexm0 = 10;
        attrIndexm1 = 37;
        attrIndexm3 = 2;
        attrIndexm4 = 6;
        attrIndexm6 = 6;
        attrIndexm7 = 15;
        attrIndexm8 = 1;
        attrIndexn = 2;
        attrIndexn0 = 11;
        attrIndexn1 = 39;
        attrIndexn4 = 7;
        attrIndexn6 = 7;
        attrIndexn7 = 16;
        attrIndexn8 = 2;
        attrIndexo = 3;
        attrIndexo0 = 12;
        attrIndexo1 = 40;
        attrIndexo3 = 0;
        attrIndexo4 = 11;
        attrIndexo6 = 8;
        attrIndexo7 = 17;
        attrIndexp = 4;
        attrIndexp0 = 13;
        attrIndexp1 = 41;
        attrIndexp3 = 1;
        attrIndexp4 = 12;
        attrIndexp5 = 0;
        attrIndexp6 = 9;
        attrIndexp7 = 18;
        attrIndexq = 5;
        attrIndexq0 = 14;
        attrIndexq3 = 2;
        attrIndexq6 = 10;
        attrIndexq7 = 19;
        attrIndexr = 6;
        attrIndexr0 = 15;
        attrIndexr1 = 0;
        attrIndexr3 = 3;
        attrIndexr4 = 0;
        attrIndexr6 = 11;
        attrIndexr7 = 20;
        attrIndexs = 7;
        attrIndexs0 = 16;
        attrIndexs1 = 1;
        attrIndexs3 = 4;
        attrIndexs4 = 1;
        attrIndexs5 = 0;
        attrIndexs6 = 12;
        attrIndexs7 = 21;
        attrIndext0 = 17;
        attrIndext1 = 2;
        attrIndext3 = 5;
        attrIndext4 = 2;
        attrIndext5 = 1;
        attrIndext6 = 13;
        attrIndext7 = 22;
        attrIndexu0 = 18;
        attrIndexu1 = 3;
        attrIndexu3 = 6;
        attrIndexu5 = 2;
        attrIndexu6 = 14;
        attrIndexu7 = 23;
        attrIndexv = 0;
        attrIndexv0 = 19;
        attrIndexv1 = 4;
        attrIndexv3 = 7;
        attrIndexv5 = 3;
        attrIndexv6 = 15;
        attrIndexv7 = 24;
        attrIndexw = 1;
        attrIndexw0 = 20;
        attrIndexw1 = 5;
        attrIndexw3 = 8;
        attrIndexw4 = 0;
        attrIndexw5 = 4;
        attrIndexw6 = 16;
        attrIndexw7 = 25;
        attrIndexx = 2;
        attrIndexx1 = 6;
        attrIndexx2 = 0;
        attrIndexx3 = 9;
        attrIndexx4 = 1;
        attrIndexx5 = 5;
        attrIndexx6 = 17;
        attrIndexx7 = 26;
        attrIndexy2 = 1;
        attrIndexy3 = 10;
        attrIndexy5 = 6;
        attrIndexy6 = 18;
        attrIndexy7 = 27;
        attrIndexz0 = 3;
        attrIndexz1 = 0;
        attrIndexz3 = 11;
        attrIndexz4 = 0;
        attrIndexz5 = 7;
        attrIndexz6 = 19;
        // Ends the lowercase run that goes from a7 at 3 to z7 at 28, one value per letter. A7
        // picks up at 29, so the two runs together count upward without a gap until c8.
        attrIndexz7 = 28;
        // Array literal with 29 values in ascending order, so the valid positions are 0 to 28. A
        // read at position 29 or beyond throws ArrayIndexOutOfBoundsException. Inserting a value
        // in the middle would move every later value up one place, so any position a caller
        // already holds for this array would then name a different value.
        styleableAttrsa = new int[]{2130968660, 2130968667, 2130968668, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969054, 2130969326, 2130969328, 2130969366, 2130969496, 2130969503, 2130969509, 2130969510, 2130969514, 2130969535, 2130969583, 2130969718, 2130969851, 2130969917, 2130969940, 2130969941, 2130970140, 2130970144, 2130970291, 2130970304};
        // A single value, so the only valid position is 0. The same number is also the first
        // element of styleableAttrsr2, styleableAttrsY2 and styleableAttrsc5.
        styleableAttrsb = new int[]{16842931};
        styleableAttrsc = new int[]{16843071};
        // Empty array, not null. Its length is 0, a loop over it runs no iterations, and reading
        // any position, including 0, throws ArrayIndexOutOfBoundsException.
        styleableAttrsd = new int[0];
        // Five of its six values also appear in styleableAttrsa: 2130968660, 2130968667,
        // 2130969496, 2130970144 and 2130970304. They sit at different positions there, for
        // example 2130969496 is at position 3 here and 13 in styleableAttrsa.
        styleableAttrse = new int[]{2130968660, 2130968667, 2130968850, 2130969496, 2130970144, 2130970304};
        styleableAttrsf = new int[]{2130969399, 2130969546};
        styleableAttrsg = new int[]{16842994, 2130968750, 2130968752, 2130969705, 2130969706, 2130969846, 2130970076, 2130970080};
        // Holds the same six values, in the same order, as styleableAttrsZ5, but the two fields
        // point to separate array objects.
        styleableAttrsh = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleableAttrsi = new int[]{16842960, 16843161};
        styleableAttrsj = new int[]{16843161, 16843849, 16843850, 16843851};
        // Mixes the two ranges used throughout this block: the three smaller values take positions
        // 0 to 2 and the five larger ones take 3 to 7, each group ascending. The same layout,
        // smaller values first, holds for styleableAttrsg, b0, A0, C and W6.
        styleableAttrsk = new int[]{16842964, 16843919, 16844096, 2130969366, 2130969400, 2130969695, 2130969696, 2130970129};
        styleableAttrst = new int[]{2130970122, 2130970123, 2130970126, 2130970127};
        styleableAttrsu = new int[]{2130969689, 2130969690, 2130969691};
        styleableAttrsy = new int[]{16843033, 2130970110, 2130970284, 2130970285};
        styleableAttrsz = new int[]{16843074, 2130970280, 2130970281, 2130970282};
        styleableAttrsA = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        styleableAttrsB = new int[]{16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130969345, 2130969346, 2130969347, 2130969348, 2130969350, 2130969351, 2130969352, 2130969353, 2130969370, 2130969432, 2130969464, 2130969473, 2130969613, 2130969698, 2130970194, 2130970250};
        // Only the first two values, at positions 0 and 1, come from the smaller range. Everything
        // from position 2 on is a larger value in ascending order, so changing or adding a value
        // near the front shifts the positions of all the later ones.
        styleableAttrsC = new int[]{16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968618, 2130968621, 2130968622, 2130968623, 2130968624, 2130968652, 2130968717, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968754, 2130968755, 2130968792, 2130968802, 2130968863, 2130968868, 2130968876, 2130968909, 2130968910, 2130968911, 2130968923, 2130968949, 2130968951, 2130968979, 2130969022, 2130969314, 2130969319, 2130969320, 2130969330, 2130969335, 2130969357, 2130969358, 2130969362, 2130969363, 2130969365, 2130969509, 2130969528, 2130969701, 2130969702, 2130969703, 2130969704, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969886, 2130969887, 2130969888, 2130969916, 2130969918, 2130969956, 2130969958, 2130969959, 2130969960, 2130970015, 2130970021, 2130970024, 2130970025, 2130970094, 2130970095, 2130970157, 2130970217, 2130970219, 2130970220, 2130970221, 2130970223, 2130970224, 2130970225, 2130970226, 2130970237, 2130970238, 2130970306, 2130970307, 2130970309, 2130970310, 2130970404, 2130970442, 2130970443, 2130970444, 2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970451};
        styleableAttrsD = new int[]{2130968661, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130969511, 2130969512, 2130969788, 2130969860, 2130970401, 2130970402};
        styleableAttrsQ = new int[]{16843065, 2130969501, 2130969536, 2130969804, 2130970067, 2130970069, 2130970320, 2130970323, 2130970325};
        styleableAttrsZ = new int[]{2130968669, 2130969366, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969504, 2130969850, 2130969876, 2130969878, 2130969879};
        styleableAttrsa0 = new int[]{16843072, 2130969577};
        styleableAttrsb0 = new int[]{16843039, 16843040, 16843840, 2130968669, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968710, 2130968711, 2130968712, 2130969485, 2130969744, 2130969745, 2130969746, 2130969876, 2130969878, 2130969879, 2130969882, 2130970033, 2130970036};
        styleableAttrsx0 = new int[]{2130968630};
        styleableAttrsy0 = new int[]{16843071, 16843072, 2130968768, 2130968769, 2130968770, 2130968772, 2130968773, 2130968774, 2130969013, 2130969014, 2130969016, 2130969017, 2130969019};
        // Positions 0 to 6 hold the seven smaller values and position 7 onward holds the larger
        // ones. Like styleableAttrsz2, n3, f4, C5, c5 and W6, it contains 2130970033 immediately
        // followed by 2130970036.
        styleableAttrsA0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968795, 2130968796, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968818, 2130968819, 2130968820, 2130968822, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130969384, 2130969502, 2130969515, 2130969520, 2130969976, 2130970033, 2130970036, 2130970071, 2130970240, 2130970255};
        styleableAttrsq1 = new int[]{2130968794, 2130968814, 2130968815, 2130968816, 2130970030, 2130970081, 2130970083};
        styleableAttrsy1 = new int[]{2130969538, 2130969541, 2130969544};
        styleableAttrsC1 = new int[]{2130968838, 2130968841};
        styleableAttrsF1 = new int[]{2130968839, 2130969775, 2130970031};
        styleableAttrsJ1 = new int[]{2130968854, 2130968855, 2130968856, 2130969020, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969416, 2130969478, 2130969792, 2130970010, 2130970012, 2130970130, 2130970291, 2130970293, 2130970294, 2130970301, 2130970305};
        styleableAttrsh2 = new int[]{2130969627, 2130969628};
        styleableAttrsk2 = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969609};
        styleableAttrsl2 = new int[]{16843015, 2130968747, 2130968757, 2130968758};
        // Contains the unbroken run 2130969629 through 2130969674, as does styleableAttrsn2. Both
        // arrays then skip 2130969675 and resume at 2130969676.
        styleableAttrsm2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968638, 2130968699, 2130968700, 2130968701, 2130968787, 2130969002, 2130969003, 2130969344, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969490, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969687, 2130969692, 2130969840, 2130969841, 2130969894, 2130969902, 2130969909, 2130969947, 2130969948, 2130969949, 2130970328, 2130970330, 2130970332, 2130970410};
        styleableAttrsn2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968699, 2130968700, 2130968701, 2130968787, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968999, 2130969002, 2130969003, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969490, 2130969621, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969687, 2130969688, 2130969692};
        styleableAttrso2 = new int[]{2130969005, 2130969907};
        // Shares the run starting at 2130969629 with styleableAttrsm2 and styleableAttrsn2, except
        // that 2130969647 and 2130969670 are absent here. Counted from the run's start, each value
        // from 2130969648 on sits one place earlier than in those arrays, and each value from
        // 2130969671 on sits two places earlier. Arrays that look alike therefore do not share
        // positions.
        styleableAttrsp2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968638, 2130968699, 2130968700, 2130968701, 2130968787, 2130968998, 2130969002, 2130969003, 2130969311, 2130969344, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969490, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969671, 2130969672, 2130969673, 2130969674, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969687, 2130969692, 2130969840, 2130969841, 2130969894, 2130969902, 2130969909, 2130969949, 2130970330, 2130970332};
        styleableAttrsq2 = new int[]{2130969608, 2130970128};
        styleableAttrsr2 = new int[]{16842931, 2130969624, 2130969625, 2130969626, 2130969675, 2130969685, 2130969686};
        styleableAttrss2 = new int[]{2130968650, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969053, 2130969055, 2130969056, 2130969057, 2130969800};
        styleableAttrst2 = new int[]{2130968648, 2130968649, 2130968689, 2130968862, 2130969349, 2130969484, 2130970093, 2130970265};
        // A single value, 2130969366, which also appears inside styleableAttrsa, k, Z, v2, z2, n3,
        // c5, O5 and di, at a different position in most of them.
        styleableAttrsu2 = new int[]{2130969366};
        styleableAttrsv2 = new int[]{2130968853, 2130969366, 2130969410, 2130969502, 2130970071, 2130970077};
        styleableAttrsw2 = new int[]{2130968702, 2130968703};
        styleableAttrsz2 = new int[]{16842766, 2130968669, 2130968670, 2130968716, 2130969366, 2130969384, 2130969422, 2130969423, 2130969502, 2130969513, 2130969791, 2130969936, 2130969976, 2130970033, 2130970036, 2130970071, 2130970396};
        // Its one value, 2130968702, is also position 0 of styleableAttrsw2, whose position 1
        // holds 2130968703.
        styleableAttrsA2 = new int[]{2130968702};
        styleableAttrsC2 = new int[]{2130969596, 2130969699};
        styleableAttrsF2 = new int[]{2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471};
        styleableAttrsG2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969463, 2130969472, 2130969473, 2130969474, 2130970384};
        styleableAttrsH2 = new int[]{16843017, 16843264, 2130969479};
        // Three values. styleableAttrsM2 below is this array without the middle value, so 16842961
        // sits at position 2 here but at position 1 there.
        styleableAttrsL2 = new int[]{16842755, 16842960, 16842961};
        styleableAttrsM2 = new int[]{16842755, 16842961};
        styleableAttrsN2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        styleableAttrsO2 = new int[]{16843173, 16844052};
        styleableAttrsP2 = new int[]{2130968633, 2130968713, 2130968741, 2130969021, 2130969043, 2130969529, 2130969530, 2130969531, 2130969533, 2130969874, 2130969979, 2130969981, 2130969983, 2130970434};
        styleableAttrsQ2 = new int[]{2130969744, 2130969745, 2130969746, 2130969876, 2130969878, 2130969879, 2130969882};
        styleableAttrsR2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969046, 2130969481, 2130969840, 2130969842, 2130970328, 2130970330, 2130970332};
        // Has 21 values. Its first 16 positions match styleableAttrsU2 exactly. Its last five are
        // 2130970436 to 2130970440, while U2 ends with 2130970435 to 2130970439, so the same
        // number lands one position apart in the two arrays: 2130970436 is at 16 here and 17
        // there.
        styleableAttrsS2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969046, 2130969481, 2130969840, 2130969842, 2130970330, 2130970332, 2130970436, 2130970437, 2130970438, 2130970439, 2130970440};
        styleableAttrsT2 = new int[]{2130969046, 2130969344, 2130969481, 2130969606, 2130969842, 2130969894, 2130969896, 2130969897, 2130969898, 2130969899, 2130970084, 2130970330};
        styleableAttrsU2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969046, 2130969481, 2130969840, 2130969842, 2130970330, 2130970332, 2130970435, 2130970436, 2130970437, 2130970438, 2130970439};
        styleableAttrsV2 = new int[]{2130969481, 2130969842, 2130969843, 2130969844, 2130969863, 2130969865, 2130969866, 2130970334, 2130970335, 2130970336, 2130970406, 2130970407, 2130970408};
        // Has the same run that starts at 2130969629, but only 2130969663 is absent from it. Its
        // offsets within the run therefore match neither styleableAttrsm2, which is missing
        // nothing in that stretch, nor styleableAttrsp2, which is missing two different values.
        styleableAttrsW2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968699, 2130968700, 2130968701, 2130968787, 2130969002, 2130969003, 2130969490, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969687, 2130969692, 2130969790, 2130969794, 2130969803, 2130969807};
        styleableAttrsX2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969328, 2130969333, 2130969797, 2130970070};
        styleableAttrsY2 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleableAttrsZ2 = new int[]{2130969534, 2130969539};
        styleableAttrsc3 = new int[]{16843436, 16843437};
        styleableAttrsd3 = new int[]{2130968662, 2130968663, 2130968664, 2130968665};
        styleableAttrsi3 = new int[]{2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752};
        styleableAttrsj3 = new int[]{16843296, 2130970078, 2130970079};
        styleableAttrsn3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968669, 2130968670, 2130969030, 2130969366, 2130969514, 2130969516, 2130969517, 2130969518, 2130969521, 2130969522, 2130969976, 2130970033, 2130970036, 2130970132, 2130970133};
        styleableAttrsH3 = new int[]{2130968793, 2130970030, 2130970083};
        styleableAttrsL3 = new int[]{16843277, 2130969061, 2130969062, 2130969063, 2130969064, 2130969857, 2130969957, 2130970456, 2130970457, 2130970458};
        styleableAttrsU3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969575, 2130969589, 2130969590, 2130969597, 2130969598, 2130969602};
        styleableAttrsf4 = new int[]{16843237, 2130968771, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800, 2130969976, 2130970033, 2130970036, 2130970124, 2130970132, 2130970133};
        styleableAttrsq4 = new int[]{2130968757, 2130968786, 2130970397};
        styleableAttrsu4 = new int[]{2130969329, 2130969331, 2130969332, 2130969334, 2130969614};
        styleableAttrsv4 = new int[]{2130968757, 2130970397};
        // Exactly two values, in the order 2130970033 then 2130970036. The same pair appears next
        // to each other, in that order, inside longer arrays such as styleableAttrsA0, b0, z2, n3,
        // f4, C5, c5 and W6.
        styleableAttrsy4 = new int[]{2130970033, 2130970036};
        // Differs from styleableAttrsF4 only at position 0 (16843958 here, 16842804 there).
        // Positions 1 and 2 hold the same two values in both.
        styleableAttrsB4 = new int[]{16843958, 16844159, 2130969698};
        styleableAttrsF4 = new int[]{16842804, 16844159, 2130969698};
        styleableAttrsJ4 = new int[]{2130968840, 2130969607};
        styleableAttrsK4 = new int[]{2130969719, 2130969721, 2130969850, 2130970141, 2130970292};
        styleableAttrsQ4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleableAttrsR4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968632, 2130969006, 2130969521, 2130969522, 2130969862, 2130970068, 2130970312};
        styleableAttrsS4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969934, 2130970134};
        styleableAttrsT4 = new int[]{2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815};
        styleableAttrsU4 = new int[]{2130968637, 2130968638, 2130969344, 2130969839, 2130969841, 2130969894, 2130969947, 2130969948, 2130969949, 2130970330};
        styleableAttrsV4 = new int[]{2130969864, 2130969867};
        styleableAttrsW4 = new int[]{2130968643, 2130969044, 2130969621, 2130969817, 2130969840, 2130970072};
        styleableAttrsX4 = new int[]{2130969300, 2130969622};
        styleableAttrsY4 = new int[]{2130970191, 2130970192, 2130970193};
        styleableAttrsZ4 = new int[]{16843093, 16843097, 16843173, 2130969743, 2130970033};
        // Fourteen ascending values, valid positions 0 to 13. Its first two, 2130968669 and
        // 2130969366, are also the first two of styleableAttrsZ.
        di = new int[]{2130968669, 2130969366, 2130969572, 2130969573, 2130969579, 2130969580, 2130969584, 2130969585, 2130969587, 2130969600, 2130969601, 2130969602, 2130969612, 2130969798};
        styleableAttrsb5 = new int[]{2130969495, 2130969582, 2130969799, 2130969876, 2130969882};
        styleableAttrsc5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968719, 2130969331, 2130969332, 2130969355, 2130969366, 2130969495, 2130969573, 2130969576, 2130969578, 2130969579, 2130969580, 2130969581, 2130969587, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969599, 2130969602, 2130969604, 2130969798, 2130970033, 2130970036, 2130970135, 2130970136, 2130970137, 2130970138, 2130970313};
        styleableAttrsd5 = new int[]{2130968837, 2130970189};
        // Nineteen ascending values, valid positions 0 to 18. Five consecutive numbers, 2130970105
        // to 2130970109, occupy positions 11 to 15.
        base = new int[]{2130968651, 2130969341, 2130969342, 2130969343, 2130969697, 2130969785, 2130969793, 2130969845, 2130969855, 2130969869, 2130969978, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970315, 2130970316, 2130970318};
        styleableAttrsf5 = new int[]{16843126, 16843465, 2130969873};
        styleableAttrsg5 = new int[]{2130970121};
        styleableAttrsh5 = new int[]{16842972, 16843551, 2130969663, 2130969840, 2130970410};
        styleableAttrsi5 = new int[]{2130969775};
        styleableAttrsk5 = new int[]{2130969805, 2130970400};
        styleableAttrsl5 = new int[]{2130969875, 2130969881};
        styleableAttrsm5 = new int[]{16842948, 16842987, 16842993, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969623, 2130969973, 2130970092, 2130970111};
        styleableAttrsn5 = new int[]{2130969560};
        styleableAttrso5 = new int[]{2130968709};
        styleableAttrsq5 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968843, 2130968996, 2130969303, 2130969486, 2130969523, 2130969620, 2130969950, 2130969951, 2130970013, 2130970014, 2130970139, 2130970148, 2130970411};
        styleableAttrsr5 = new int[]{2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035};
        styleableAttrsC5 = new int[]{2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130970033, 2130970036, 2130970132, 2130970133};
        styleableAttrsM5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969491, 2130969492, 2130969610, 2130969611, 2130970267, 2130970268, 2130970270, 2130970271, 2130970272, 2130970277, 2130970278, 2130970279, 2130970283, 2130970320, 2130970321, 2130970322, 2130970324};
        styleableAttrsN5 = new int[]{2130970088, 2130970089, 2130970090};
        styleableAttrsO5 = new int[]{16843039, 2130968615, 2130968640, 2130968666, 2130968669, 2130968670, 2130969366, 2130969786};
        styleableAttrsX5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969917};
        styleableAttrsY5 = new int[]{16842960, 2130969004};
        // Same six values in the same order as styleableAttrsh, but a separate array object. h ==
        // Z5 is false while Arrays.equals(h, Z5) is true, and a write into one array leaves the
        // other unchanged.
        styleableAttrsZ5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Its single value, 16843161, is also at position 1 of styleableAttrsi and at position 0
        // of styleableAttrsj.
        styleableAttrsa6 = new int[]{16843161};
        styleableAttrsb6 = new int[]{2130969304};
        styleableAttrsc6 = new int[]{16843044, 16843045, 16843074, 2130970075, 2130970104, 2130970153, 2130970154, 2130970158, 2130970273, 2130970274, 2130970275, 2130970319, 2130970326, 2130970327};
        styleableAttrsd6 = new int[]{2130970397};
        styleableAttrse6 = new int[]{16842754, 16842994, 16843087};
        // Twenty-six ascending values: 2130970161 through 2130970182 without a break, then
        // 2130970184, 2130970186, 2130970187 and 2130970188. Because 2130970183 and 2130970185 are
        // absent, 2130970184 sits at position 22, one place earlier than a count from the first
        // value would suggest.
        styleableAttrsf6 = new int[]{2130970161, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970182, 2130970184, 2130970186, 2130970187, 2130970188};
        styleableAttrsG6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969464, 2130969473, 2130970194, 2130970250};
        styleableAttrsU6 = new int[]{2130970245};
        styleableAttrsW6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968736, 2130968737, 2130968738, 2130968739, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969395, 2130969396, 2130969401, 2130969497, 2130969498, 2130969499, 2130969500, 2130969505, 2130969506, 2130969507, 2130969508, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969904, 2130969905, 2130969906, 2130969931, 2130969932, 2130969933, 2130970033, 2130970036, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970145, 2130970146, 2130970147};
        styleableAttrsk8 = new int[]{16842804, 2130969382, 2130969383};
        styleableAttrso8 = new int[]{16842927, 16843072, 2130968749, 2130968851, 2130968852, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969718, 2130969720, 2130969787, 2130969798, 2130969848, 2130969849, 2130969917, 2130970140, 2130970142, 2130970143, 2130970291, 2130970295, 2130970296, 2130970297, 2130970298, 2130970299, 2130970300, 2130970302, 2130970303};
        styleableAttrsp8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968669};
        // Each of its twelve values also appears in styleableAttrsR2, in the same relative order,
        // but at different positions: 16843552 is at position 0 here and at position 1 in R2,
        // because R2 starts with 16843551.
        styleableAttrsq8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970328};
        styleableAttrsr8 = new int[]{16842960, 2130968658, 2130969000, 2130969001, 2130969360, 2130969622, 2130969837, 2130969894, 2130970112, 2130970329, 2130970331};
        styleableAttrss8 = new int[]{2130969004, 2130969966, 2130969967, 2130969968, 2130969969};
        styleableAttrst8 = new int[]{16842752, 16842970, 2130969877, 2130969880, 2130970263};
        styleableAttrsu8 = new int[]{16842964, 2130968669, 2130968670};
        // A single smaller-range value, 16842948, which is also the first element of
        // styleableAttrsm2, n2, p2 and W2.
        styleableAttrsv8 = new int[]{16842948};
        // Last assignment in the static block. Once it completes, class initialization is finished
        // and every index and array field holds its final value for all threads.
        styleableAttrsw8 = new int[]{16842960, 16842994, 16842995};
    }
}
