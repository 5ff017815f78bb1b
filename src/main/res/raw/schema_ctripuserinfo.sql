CREATE TABLE UserInfo (cacheBeanName TEXT, item_key TEXT, item_value TEXT, userid TEXT, PRIMARY KEY (cacheBeanName, item_key, userid));
CREATE TABLE PassengerAirlineCard (inforID INTEGER PRIMARY KEY, cardType TEXT, cardName TEXT, cardNumber TEXT);
CREATE TABLE AttentionAirLine (taskId INTEGER, userId TEXT, departCityCode TEXT, arriveCityCode TEXT, PRIMARY KEY (taskId, userId));
CREATE TABLE FocusMessage (flightNo TEXT, departAirportCode TEXT, arriveAirportCode TEXT, focus_date TEXT, message TEXT, update_time TEXT, isRead INTEGER);
CREATE TABLE FocusFlight (flight_no TEXT, airlineName TEXT, depart_airport_code TEXT, arrive_airport_code TEXT, planDepartDate TEXT, planArriveDate TEXT, punctualityRate TEXT, statusRemark TEXT, boardingGate TEXT, date TEXT, update_date TEXT, PRIMARY KEY (flight_no, depart_airport_code, arrive_airport_code, date));
