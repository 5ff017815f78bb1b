CREATE TABLE UserInfo (cacheBeanName TEXT, item_key TEXT, item_value TEXT, userid TEXT, PRIMARY KEY (cacheBeanName, item_key, userid));
CREATE TABLE PassengerAirlineCard (inforID INTEGER PRIMARY KEY, cardType TEXT, cardName TEXT, cardNumber TEXT);
