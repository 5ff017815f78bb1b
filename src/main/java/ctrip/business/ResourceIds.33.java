package ctrip.business;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the number into each class that reads it. If a value changes, every user
 * must be recompiled, or it keeps the old number. Values must stay unique across the class,
 * because a caller that switches or compares on them cannot tell two equal ids apart.
 */
public final class ResourceIds {

    /**
     * Every value in this class shares the same upper half, 0x7f08, and differs only in the low 16
     * bits. A new entry should take a low half that no other field uses. Entries are sorted by
     * name, but their numbers are not ordered across the whole class, so the next free number
     * cannot be taken from the last line.
     */
    public static final class Dimen {
        /**
         * The fdp run is one unbroken block of 375 numbers, from 0x7f080064 up to 0x7f0801da. Its
         * names are ordered as text, not as numbers, so each id is one more than the id on the
         * line above. Inserting a name inside this run would shift every later fdp value by one
         * unless the others are kept fixed by hand.
         */
        public static final int fdp181 = 0x7f080064;
        public static final int fdp182 = 0x7f080065;
        public static final int fdp183 = 0x7f080066;
        public static final int fdp184 = 0x7f080067;
        public static final int fdp185 = 0x7f080068;
        public static final int fdp186 = 0x7f080069;
        public static final int fdp187 = 0x7f08006a;
        public static final int fdp188 = 0x7f08006b;
        public static final int fdp189 = 0x7f08006c;
        /**
         * Text order puts fdp19 straight after fdp189, so it takes 0x7f08006d, one past fdp189's
         * 0x7f08006c. fdp190 then continues at 0x7f08006e. The digits in a name give no hint of
         * where its id falls.
         */
        public static final int fdp19 = 0x7f08006d;
        public static final int fdp190 = 0x7f08006e;
        public static final int fdp191 = 0x7f08006f;
        public static final int fdp192 = 0x7f080070;
        public static final int fdp193 = 0x7f080071;
        public static final int fdp194 = 0x7f080072;
        public static final int fdp195 = 0x7f080073;
        public static final int fdp196 = 0x7f080074;
        public static final int fdp197 = 0x7f080075;
        public static final int fdp198 = 0x7f080076;
        public static final int fdp199 = 0x7f080077;
        /**
         * The same text ordering places fdp20 after fdp199 and before fdp200. The ids run 0x77,
         * 0x78, 0x79 across those three names.
         */
        public static final int fdp20 = 0x7f080078;
        public static final int fdp200 = 0x7f080079;
        public static final int fdp201 = 0x7f08007a;
        public static final int fdp202 = 0x7f08007b;
        public static final int fdp203 = 0x7f08007c;
        public static final int fdp204 = 0x7f08007d;
        public static final int fdp205 = 0x7f08007e;
        public static final int fdp206 = 0x7f08007f;
        public static final int fdp207 = 0x7f080080;
        public static final int fdp208 = 0x7f080081;
        public static final int fdp209 = 0x7f080082;
        public static final int fdp21 = 0x7f080083;
        public static final int fdp210 = 0x7f080084;
        public static final int fdp211 = 0x7f080085;
        public static final int fdp212 = 0x7f080086;
        public static final int fdp213 = 0x7f080087;
        public static final int fdp214 = 0x7f080088;
        public static final int fdp215 = 0x7f080089;
        public static final int fdp216 = 0x7f08008a;
        public static final int fdp217 = 0x7f08008b;
        public static final int fdp218 = 0x7f08008c;
        public static final int fdp219 = 0x7f08008d;
        public static final int fdp220 = 0x7f08008e;
        public static final int fdp221 = 0x7f08008f;
        public static final int fdp222 = 0x7f080090;
        public static final int fdp223 = 0x7f080091;
        public static final int fdp224 = 0x7f080092;
        public static final int fdp225 = 0x7f080093;
        public static final int fdp226 = 0x7f080094;
        public static final int fdp227 = 0x7f080095;
        public static final int fdp228 = 0x7f080096;
        public static final int fdp229 = 0x7f080097;
        public static final int fdp230 = 0x7f080098;
        public static final int fdp231 = 0x7f080099;
        public static final int fdp232 = 0x7f08009a;
        public static final int fdp233 = 0x7f08009b;
        public static final int fdp234 = 0x7f08009c;
        public static final int fdp235 = 0x7f08009d;
        public static final int fdp236 = 0x7f08009e;
        public static final int fdp237 = 0x7f08009f;
        public static final int fdp238 = 0x7f0800a0;
        public static final int fdp239 = 0x7f0800a1;
        public static final int fdp240 = 0x7f0800a2;
        public static final int fdp241 = 0x7f0800a3;
        public static final int fdp242 = 0x7f0800a4;
        public static final int fdp243 = 0x7f0800a5;
        public static final int fdp244 = 0x7f0800a6;
        public static final int fdp245 = 0x7f0800a7;
        public static final int fdp246 = 0x7f0800a8;
        public static final int fdp247 = 0x7f0800a9;
        public static final int fdp248 = 0x7f0800aa;
        public static final int fdp249 = 0x7f0800ab;
        /**
         * fdp25 sits between fdp249 and fdp250 with no gap in the numbers. There is no fdp22,
         * fdp23 or fdp24, so short names only appear where the block has one.
         */
        public static final int fdp25 = 0x7f0800ac;
        public static final int fdp250 = 0x7f0800ad;
        public static final int fdp251 = 0x7f0800ae;
        public static final int fdp252 = 0x7f0800af;
        public static final int fdp253 = 0x7f0800b0;
        public static final int fdp254 = 0x7f0800b1;
        public static final int fdp255 = 0x7f0800b2;
        public static final int fdp256 = 0x7f0800b3;
        public static final int fdp257 = 0x7f0800b4;
        public static final int fdp258 = 0x7f0800b5;
        public static final int fdp259 = 0x7f0800b6;
        public static final int fdp260 = 0x7f0800b7;
        public static final int fdp261 = 0x7f0800b8;
        public static final int fdp262 = 0x7f0800b9;
        public static final int fdp263 = 0x7f0800ba;
        public static final int fdp264 = 0x7f0800bb;
        public static final int fdp265 = 0x7f0800bc;
        public static final int fdp266 = 0x7f0800bd;
        public static final int fdp267 = 0x7f0800be;
        public static final int fdp268 = 0x7f0800bf;
        public static final int fdp269 = 0x7f0800c0;
        public static final int fdp27 = 0x7f0800c1;
        public static final int fdp270 = 0x7f0800c2;
        public static final int fdp271 = 0x7f0800c3;
        public static final int fdp272 = 0x7f0800c4;
        public static final int fdp273 = 0x7f0800c5;
        public static final int fdp274 = 0x7f0800c6;
        public static final int fdp275 = 0x7f0800c7;
        public static final int fdp276 = 0x7f0800c8;
        public static final int fdp277 = 0x7f0800c9;
        public static final int fdp278 = 0x7f0800ca;
        public static final int fdp279 = 0x7f0800cb;
        public static final int fdp28 = 0x7f0800cc;
        public static final int fdp280 = 0x7f0800cd;
        public static final int fdp281 = 0x7f0800ce;
        public static final int fdp282 = 0x7f0800cf;
        public static final int fdp283 = 0x7f0800d0;
        public static final int fdp284 = 0x7f0800d1;
        public static final int fdp285 = 0x7f0800d2;
        public static final int fdp286 = 0x7f0800d3;
        public static final int fdp287 = 0x7f0800d4;
        public static final int fdp288 = 0x7f0800d5;
        public static final int fdp289 = 0x7f0800d6;
        public static final int fdp290 = 0x7f0800d7;
        public static final int fdp291 = 0x7f0800d8;
        public static final int fdp292 = 0x7f0800d9;
        public static final int fdp293 = 0x7f0800da;
        public static final int fdp294 = 0x7f0800db;
        public static final int fdp295 = 0x7f0800dc;
        public static final int fdp296 = 0x7f0800dd;
        public static final int fdp297 = 0x7f0800de;
        public static final int fdp298 = 0x7f0800df;
        public static final int fdp299 = 0x7f0800e0;
        public static final int fdp300 = 0x7f0800e1;
        public static final int fdp301 = 0x7f0800e2;
        public static final int fdp302 = 0x7f0800e3;
        public static final int fdp303 = 0x7f0800e4;
        public static final int fdp304 = 0x7f0800e5;
        public static final int fdp305 = 0x7f0800e6;
        public static final int fdp306 = 0x7f0800e7;
        public static final int fdp307 = 0x7f0800e8;
        public static final int fdp308 = 0x7f0800e9;
        public static final int fdp309 = 0x7f0800ea;
        public static final int fdp310 = 0x7f0800eb;
        public static final int fdp311 = 0x7f0800ec;
        public static final int fdp312 = 0x7f0800ed;
        public static final int fdp313 = 0x7f0800ee;
        public static final int fdp314 = 0x7f0800ef;
        public static final int fdp315 = 0x7f0800f0;
        public static final int fdp316 = 0x7f0800f1;
        public static final int fdp317 = 0x7f0800f2;
        public static final int fdp318 = 0x7f0800f3;
        public static final int fdp319 = 0x7f0800f4;
        public static final int fdp320 = 0x7f0800f5;
        public static final int fdp321 = 0x7f0800f6;
        public static final int fdp322 = 0x7f0800f7;
        public static final int fdp323 = 0x7f0800f8;
        public static final int fdp324 = 0x7f0800f9;
        public static final int fdp325 = 0x7f0800fa;
        public static final int fdp326 = 0x7f0800fb;
        public static final int fdp327 = 0x7f0800fc;
        public static final int fdp328 = 0x7f0800fd;
        public static final int fdp329 = 0x7f0800fe;
        public static final int fdp330 = 0x7f0800ff;
        public static final int fdp331 = 0x7f080100;
        public static final int fdp332 = 0x7f080101;
        public static final int fdp333 = 0x7f080102;
        public static final int fdp334 = 0x7f080103;
        public static final int fdp335 = 0x7f080104;
        public static final int fdp336 = 0x7f080105;
        public static final int fdp337 = 0x7f080106;
        public static final int fdp338 = 0x7f080107;
        public static final int fdp339 = 0x7f080108;
        public static final int fdp34 = 0x7f080109;
        public static final int fdp340 = 0x7f08010a;
        public static final int fdp341 = 0x7f08010b;
        public static final int fdp342 = 0x7f08010c;
        public static final int fdp343 = 0x7f08010d;
        public static final int fdp344 = 0x7f08010e;
        public static final int fdp345 = 0x7f08010f;
        public static final int fdp346 = 0x7f080110;
        public static final int fdp347 = 0x7f080111;
        public static final int fdp348 = 0x7f080112;
        public static final int fdp349 = 0x7f080113;
        public static final int fdp350 = 0x7f080114;
        public static final int fdp351 = 0x7f080115;
        public static final int fdp352 = 0x7f080116;
        public static final int fdp353 = 0x7f080117;
        public static final int fdp354 = 0x7f080118;
        public static final int fdp355 = 0x7f080119;
        public static final int fdp356 = 0x7f08011a;
        public static final int fdp357 = 0x7f08011b;
        public static final int fdp358 = 0x7f08011c;
        public static final int fdp359 = 0x7f08011d;
        /**
         * fdp36 comes between fdp359 and fdp361, and there is no fdp360. So 0x7f08011e belongs to
         * fdp36, and the next id, 0x7f08011f, goes to fdp361.
         */
        public static final int fdp36 = 0x7f08011e;
        public static final int fdp361 = 0x7f08011f;
        public static final int fdp362 = 0x7f080120;
        public static final int fdp363 = 0x7f080121;
        public static final int fdp364 = 0x7f080122;
        public static final int fdp365 = 0x7f080123;
        public static final int fdp366 = 0x7f080124;
        public static final int fdp367 = 0x7f080125;
        public static final int fdp368 = 0x7f080126;
        public static final int fdp369 = 0x7f080127;
        public static final int fdp37 = 0x7f080128;
        public static final int fdp370 = 0x7f080129;
        public static final int fdp371 = 0x7f08012a;
        public static final int fdp372 = 0x7f08012b;
        public static final int fdp373 = 0x7f08012c;
        public static final int fdp374 = 0x7f08012d;
        public static final int fdp375 = 0x7f08012e;
        public static final int fdp376 = 0x7f08012f;
        public static final int fdp377 = 0x7f080130;
        public static final int fdp378 = 0x7f080131;
        public static final int fdp379 = 0x7f080132;
        public static final int fdp380 = 0x7f080133;
        public static final int fdp381 = 0x7f080134;
        public static final int fdp382 = 0x7f080135;
        public static final int fdp383 = 0x7f080136;
        public static final int fdp384 = 0x7f080137;
        public static final int fdp385 = 0x7f080138;
        public static final int fdp386 = 0x7f080139;
        public static final int fdp387 = 0x7f08013a;
        public static final int fdp388 = 0x7f08013b;
        public static final int fdp389 = 0x7f08013c;
        public static final int fdp39 = 0x7f08013d;
        public static final int fdp390 = 0x7f08013e;
        public static final int fdp391 = 0x7f08013f;
        public static final int fdp392 = 0x7f080140;
        public static final int fdp393 = 0x7f080141;
        public static final int fdp394 = 0x7f080142;
        public static final int fdp395 = 0x7f080143;
        public static final int fdp396 = 0x7f080144;
        public static final int fdp397 = 0x7f080145;
        public static final int fdp398 = 0x7f080146;
        public static final int fdp399 = 0x7f080147;
        /**
         * fdp4 sorts after fdp399 and before fdp400 because "4" is a prefix of "400". It takes
         * 0x7f080148, which is why fdp400 is 0x7f080149 and not 0x7f080148.
         */
        public static final int fdp4 = 0x7f080148;
        public static final int fdp400 = 0x7f080149;
        public static final int fdp401 = 0x7f08014a;
        public static final int fdp402 = 0x7f08014b;
        public static final int fdp403 = 0x7f08014c;
        public static final int fdp404 = 0x7f08014d;
        public static final int fdp405 = 0x7f08014e;
        public static final int fdp406 = 0x7f08014f;
        public static final int fdp407 = 0x7f080150;
        public static final int fdp408 = 0x7f080151;
        public static final int fdp409 = 0x7f080152;
        public static final int fdp410 = 0x7f080153;
        public static final int fdp411 = 0x7f080154;
        public static final int fdp412 = 0x7f080155;
        public static final int fdp413 = 0x7f080156;
        public static final int fdp414 = 0x7f080157;
        public static final int fdp415 = 0x7f080158;
        public static final int fdp416 = 0x7f080159;
        public static final int fdp417 = 0x7f08015a;
        public static final int fdp418 = 0x7f08015b;
        public static final int fdp419 = 0x7f08015c;
        public static final int fdp42 = 0x7f08015d;
        public static final int fdp420 = 0x7f08015e;
        public static final int fdp421 = 0x7f08015f;
        public static final int fdp422 = 0x7f080160;
        public static final int fdp423 = 0x7f080161;
        public static final int fdp424 = 0x7f080162;
        public static final int fdp425 = 0x7f080163;
        public static final int fdp426 = 0x7f080164;
        public static final int fdp427 = 0x7f080165;
        public static final int fdp428 = 0x7f080166;
        public static final int fdp429 = 0x7f080167;
        public static final int fdp43 = 0x7f080168;
        public static final int fdp430 = 0x7f080169;
        public static final int fdp431 = 0x7f08016a;
        public static final int fdp432 = 0x7f08016b;
        public static final int fdp433 = 0x7f08016c;
        public static final int fdp434 = 0x7f08016d;
        public static final int fdp435 = 0x7f08016e;
        public static final int fdp436 = 0x7f08016f;
        public static final int fdp437 = 0x7f080170;
        public static final int fdp438 = 0x7f080171;
        public static final int fdp439 = 0x7f080172;
        public static final int fdp440 = 0x7f080173;
        public static final int fdp441 = 0x7f080174;
        public static final int fdp442 = 0x7f080175;
        public static final int fdp443 = 0x7f080176;
        public static final int fdp444 = 0x7f080177;
        public static final int fdp445 = 0x7f080178;
        public static final int fdp446 = 0x7f080179;
        public static final int fdp447 = 0x7f08017a;
        public static final int fdp448 = 0x7f08017b;
        public static final int fdp449 = 0x7f08017c;
        public static final int fdp450 = 0x7f08017d;
        public static final int fdp451 = 0x7f08017e;
        public static final int fdp452 = 0x7f08017f;
        public static final int fdp453 = 0x7f080180;
        public static final int fdp454 = 0x7f080181;
        public static final int fdp455 = 0x7f080182;
        public static final int fdp456 = 0x7f080183;
        public static final int fdp457 = 0x7f080184;
        public static final int fdp458 = 0x7f080185;
        public static final int fdp459 = 0x7f080186;
        public static final int fdp46 = 0x7f080187;
        public static final int fdp460 = 0x7f080188;
        public static final int fdp461 = 0x7f080189;
        public static final int fdp462 = 0x7f08018a;
        public static final int fdp463 = 0x7f08018b;
        public static final int fdp464 = 0x7f08018c;
        public static final int fdp465 = 0x7f08018d;
        public static final int fdp466 = 0x7f08018e;
        public static final int fdp467 = 0x7f08018f;
        public static final int fdp468 = 0x7f080190;
        public static final int fdp469 = 0x7f080191;
        public static final int fdp470 = 0x7f080192;
        public static final int fdp471 = 0x7f080193;
        public static final int fdp472 = 0x7f080194;
        public static final int fdp473 = 0x7f080195;
        public static final int fdp474 = 0x7f080196;
        public static final int fdp475 = 0x7f080197;
        public static final int fdp476 = 0x7f080198;
        public static final int fdp477 = 0x7f080199;
        public static final int fdp478 = 0x7f08019a;
        public static final int fdp479 = 0x7f08019b;
        public static final int fdp480 = 0x7f08019c;
        public static final int fdp481 = 0x7f08019d;
        public static final int fdp482 = 0x7f08019e;
        public static final int fdp483 = 0x7f08019f;
        public static final int fdp484 = 0x7f0801a0;
        public static final int fdp485 = 0x7f0801a1;
        public static final int fdp486 = 0x7f0801a2;
        public static final int fdp487 = 0x7f0801a3;
        public static final int fdp488 = 0x7f0801a4;
        public static final int fdp489 = 0x7f0801a5;
        public static final int fdp490 = 0x7f0801a6;
        public static final int fdp491 = 0x7f0801a7;
        public static final int fdp492 = 0x7f0801a8;
        public static final int fdp493 = 0x7f0801a9;
        public static final int fdp494 = 0x7f0801aa;
        public static final int fdp495 = 0x7f0801ab;
        public static final int fdp496 = 0x7f0801ac;
        public static final int fdp497 = 0x7f0801ad;
        public static final int fdp498 = 0x7f0801ae;
        public static final int fdp499 = 0x7f0801af;
        /**
         * From here to the end of the run, the one- and two-digit names fdp5 to fdp99 come last.
         * Their numbers step by one for each name that exists, so missing names such as fdp52 or
         * fdp54 leave no hole in the ids.
         */
        public static final int fdp5 = 0x7f0801b0;
        public static final int fdp50 = 0x7f0801b1;
        public static final int fdp500 = 0x7f0801b2;
        public static final int fdp51 = 0x7f0801b3;
        public static final int fdp53 = 0x7f0801b4;
        public static final int fdp55 = 0x7f0801b5;
        public static final int fdp56 = 0x7f0801b6;
        public static final int fdp57 = 0x7f0801b7;
        public static final int fdp58 = 0x7f0801b8;
        public static final int fdp59 = 0x7f0801b9;
        public static final int fdp61 = 0x7f0801ba;
        public static final int fdp64 = 0x7f0801bb;
        public static final int fdp66 = 0x7f0801bc;
        public static final int fdp67 = 0x7f0801bd;
        public static final int fdp68 = 0x7f0801be;
        public static final int fdp69 = 0x7f0801bf;
        public static final int fdp70 = 0x7f0801c0;
        public static final int fdp71 = 0x7f0801c1;
        public static final int fdp72 = 0x7f0801c2;
        public static final int fdp73 = 0x7f0801c3;
        public static final int fdp75 = 0x7f0801c4;
        public static final int fdp76 = 0x7f0801c5;
        public static final int fdp77 = 0x7f0801c6;
        public static final int fdp78 = 0x7f0801c7;
        public static final int fdp79 = 0x7f0801c8;
        public static final int fdp8 = 0x7f0801c9;
        public static final int fdp82 = 0x7f0801ca;
        public static final int fdp83 = 0x7f0801cb;
        public static final int fdp84 = 0x7f0801cc;
        public static final int fdp86 = 0x7f0801cd;
        public static final int fdp87 = 0x7f0801ce;
        public static final int fdp88 = 0x7f0801cf;
        public static final int fdp89 = 0x7f0801d0;
        public static final int fdp9 = 0x7f0801d1;
        public static final int fdp91 = 0x7f0801d2;
        public static final int fdp92 = 0x7f0801d3;
        public static final int fdp93 = 0x7f0801d4;
        public static final int fdp94 = 0x7f0801d5;
        public static final int fdp95 = 0x7f0801d6;
        public static final int fdp96 = 0x7f0801d7;
        public static final int fdp97 = 0x7f0801d8;
        public static final int fdp98 = 0x7f0801d9;
        /**
         * fdp99 is the last id in the fdp block, at 0x7f0801da. The next few numbers, 0x7f0801db
         * to 0x7f0801f1, are spread over later names such as inland_flight_list_price_size,
         * home_logo_hei and the margin_ fields.
         */
        public static final int fdp99 = 0x7f0801da;
        /**
         * The numbers jump here from 0x7f0801da to 0x7f080279. From filter_reset onward, most
         * names in this part take consecutive ids in text order up to px_174 at 0x7f0802c8.
         * Entries outside that run keep the numbers they already had.
         */
        public static final int filter_reset = 0x7f080279;
        public static final int flight_arround_handler_height = 0x7f08027a;
        public static final int flight_arround_item_height = 0x7f08027b;
        public static final int flight_line_airport_dot_diameter = 0x7f08027c;
        public static final int globalSearchTitlePreferredHeight = 0x7f08027d;
        public static final int global_select_text_height = 0x7f08027e;
        public static final int header_footer_left_right_padding = 0x7f08027f;
        public static final int header_footer_top_bottom_padding = 0x7f080280;
        public static final int home_button_radius = 0x7f080281;
        /**
         * home_logo_hei and home_logo_wid are 0x7f0801de and 0x7f0801df, while
         * home_logo_layout_hei between them is 0x7f080001. Ids here do not follow the line order,
         * so each value must be checked on its own when adding or moving a name.
         */
        public static final int home_logo_hei = 0x7f0801de;
        /**
         * The values 0x7f080001 to 0x7f08000f are the lowest in the class. They go to
         * home_logo_layout_hei, the home_part1 to home_part3 widths and heights,
         * home_shake_marginbottom, home_shake_marginright and home_voice_margintop. Fifteen names
         * share this range with no gaps.
         */
        public static final int home_logo_layout_hei = 0x7f080001;
        public static final int home_logo_wid = 0x7f0801df;
        public static final int home_part1_car_wid = 0x7f080002;
        public static final int home_part1_flight_wid = 0x7f080003;
        public static final int home_part1_height = 0x7f080004;
        public static final int home_part1_train_wid = 0x7f080005;
        public static final int home_part2_height = 0x7f080006;
        public static final int home_part2_hotel_wid = 0x7f080007;
        public static final int home_part2_myctrip_wid = 0x7f080008;
        public static final int home_part3_destination_wid = 0x7f080009;
        public static final int home_part3_icon_wid = 0x7f08000a;
        public static final int home_part3_ticket_wid = 0x7f08000b;
        public static final int home_part3_travel_wid = 0x7f08000c;
        /**
         * home_shake_marginbottom and home_shake_marginright are 0x7f08000d and 0x7f08000e.
         * home_space_hei, which comes next by name, jumps back to 0x7f0801e0.
         */
        public static final int home_shake_marginbottom = 0x7f08000d;
        public static final int home_shake_marginright = 0x7f08000e;
        public static final int home_space_hei = 0x7f0801e0;
        public static final int home_tab_hei = 0x7f0801e1;
        /**
         * home_tab_icon_height continues the run that starts at filter_reset with 0x7f080282, even
         * though home_tab_hei just above it is 0x7f0801e1. Fields next to each other by name can
         * come from different numbering runs.
         */
        public static final int home_tab_icon_height = 0x7f080282;
        public static final int home_tab_icon_width = 0x7f080283;
        public static final int home_tab_margin_bottom = 0x7f080284;
        public static final int home_tip_height = 0x7f080285;
        public static final int home_voice_margintop = 0x7f08000f;
        public static final int homepageRecEntranceHeight = 0x7f080286;
        public static final int hotelMapOperatorHeight = 0x7f080287;
        public static final int hotel_list_bottom_menu_image_size = 0x7f080288;
        public static final int hotel_list_location_height = 0x7f080289;
        public static final int hotel_scenic_map_rlmargin = 0x7f08028a;
        public static final int hotel_scenic_map_title_margin = 0x7f08028b;
        public static final int image_large_height = 0x7f08028c;
        public static final int image_small_height = 0x7f08028d;
        public static final int image_thumbnail_size = 0x7f08028e;
        public static final int image_thumbnail_spacing = 0x7f08028f;
        public static final int indicator_corner_radius = 0x7f080290;
        public static final int indicator_internal_padding;
        public static final int indicator_right_padding;
        /**
         * inland_flight_list_price_size is 0x7f0801db, the first number after the fdp block ends
         * at 0x7f0801da. It is not close to the ids of the names around it.
         */
        public static final int inland_flight_list_price_size = 0x7f0801db;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080293;
        public static final int key_height = 0x7f080294;
        public static final int keyboard_gap = 0x7f080295;
        public static final int listPreferredItemHeight = 0x7f080296;
        /**
         * list_error_margin_top1 to top3, margin_between_view and the five margin_ names after it
         * take 0x7f0801e9 to 0x7f0801f1 with no gaps. They follow name order within that small run
         * only.
         */
        public static final int list_error_margin_top1 = 0x7f0801e9;
        public static final int list_error_margin_top2 = 0x7f0801ea;
        public static final int list_error_margin_top3 = 0x7f0801eb;
        public static final int margin_between_view = 0x7f0801ec;
        public static final int margin_bottom_title = 0x7f0801ed;
        public static final int margin_greenhand_head = 0x7f0801ee;
        public static final int margin_greenhand_top = 0x7f0801ef;
        public static final int margin_top_search_button = 0x7f0801f0;
        public static final int margin_top_title = 0x7f0801f1;
        public static final int mini_add_card_margin_left = 0x7f080297;
        public static final int mini_element_default_height = 0x7f080298;
        public static final int mini_margin_10 = 0x7f080299;
        public static final int mini_margin_12 = 0x7f08029a;
        public static final int mini_margin_13 = 0x7f08029b;
        public static final int mini_margin_14 = 0x7f08029c;
        public static final int mini_margin_6 = 0x7f08029d;
        public static final int mini_margin_bottom = 0x7f08029e;
        public static final int mini_margin_default = 0x7f08029f;
        public static final int mini_margin_left = 0x7f0802a0;
        public static final int mini_margin_right = 0x7f0802a1;
        public static final int mini_margin_top = 0x7f0802a2;
        public static final int mini_text_size_14 = 0x7f0802a3;
        public static final int mini_text_size_large = 0x7f0802a4;
        public static final int mini_text_size_link = 0x7f0802a5;
        public static final int mini_text_size_medium = 0x7f0802a6;
        public static final int mini_text_size_small = 0x7f0802a7;
        public static final int mini_text_size_x_large = 0x7f0802a8;
        public static final int mini_text_size_x_small = 0x7f0802a9;
        public static final int mini_text_size_xx_large = 0x7f0802aa;
        public static final int mini_title_height = 0x7f0802ab;
        public static final int mini_win_default_height = 0x7f0802ac;
        public static final int mini_win_default_width = 0x7f0802ad;
        public static final int mini_window_width = 0x7f0802ae;
        public static final int msp_dimen_40 = 0x7f0802af;
        public static final int msp_dimen_64 = 0x7f0802b0;
        public static final int msp_dimen_input_40 = 0x7f0802b1;
        public static final int msp_dimen_input_43 = 0x7f0802b2;
        public static final int msp_font_medium = 0x7f0802b3;
        public static final int msp_margin_bottom = 0x7f0802b4;
        public static final int msp_margin_default = 0x7f0802b5;
        public static final int msp_margin_left = 0x7f0802b6;
        public static final int msp_margin_right = 0x7f0802b7;
        public static final int msp_margin_top = 0x7f0802b8;
        /**
         * new_function_btn_margin_bottom is 0x7f0801e2. padding_medium and padding_small are
         * 0x7f0801e6 and 0x7f0801e7. The numbers 0x7f0801e3 to 0x7f0801e5 and 0x7f0801e8 do not
         * appear anywhere in this class.
         */
        public static final int new_function_btn_margin_bottom = 0x7f0801e2;
        public static final int padding_medium = 0x7f0801e6;
        public static final int padding_small = 0x7f0801e7;
        /**
         * part_process_height goes back to the filter_reset run at 0x7f0802b9, right after
         * msp_margin_top at 0x7f0802b8.
         */
        public static final int part_process_height = 0x7f0802b9;
        public static final int personlistPreferredItemHeight = 0x7f0802ba;
        /**
         * The px_ names are ordered as text, so px_100, px_106, px_110 and px_12 come in that
         * order. For example, px_12 is 0x7f0802bf, and px_120 follows at 0x7f0802c0. The number in
         * a px_ name does not match its position or its id.
         */
        public static final int px_10 = 0x7f0802bb;
        public static final int px_100 = 0x7f0802bc;
        public static final int px_106 = 0x7f0802bd;
        public static final int px_110 = 0x7f0802be;
        public static final int px_12 = 0x7f0802bf;
        public static final int px_120 = 0x7f0802c0;
        public static final int px_130 = 0x7f0802c1;
        public static final int px_134 = 0x7f0802c2;
        public static final int px_14 = 0x7f0802c3;
        public static final int px_144 = 0x7f0802c4;
        public static final int px_16 = 0x7f0802c5;
        public static final int px_164 = 0x7f0802c6;
        public static final int px_172 = 0x7f0802c7;
        public static final int px_174 = 0x7f0802c8;
    }
}
