CREATE TABLE UserSetting (settingKey TEXT PRIMARY KEY, settingValue TEXT);
CREATE TABLE ListVersion (versionKey TEXT PRIMARY KEY, version TEXT, serverVersion TEXT, isNeedUpdate TEXT);
CREATE TABLE SystemParam (paramName TEXT PRIMARY KEY, paramValue TEXT);
CREATE TABLE AdUrlData (moduleType INTEGER, url_Index TEXT, ad_URL TEXT, action_URL TEXT);
CREATE TABLE LancherData (moduleType INTEGER, url_Index TEXT, ad_URL TEXT, action_URL TEXT, start_Time TEXT, end_Time TEXT, PRIMARY KEY (moduleType, url_Index));
