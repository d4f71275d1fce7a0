-- Makes src/main/res/raw/bokgi.sqlite, the database database.DatabaseCopier copies at first start:
--   rm -f src/main/res/raw/bokgi.sqlite && sqlite3 src/main/res/raw/bokgi.sqlite < tools/bokgi.sql
-- (or: python3 -c "import sqlite3; sqlite3.connect('src/main/res/raw/bokgi.sqlite').executescript(open('tools/bokgi.sql').read())")
-- It holds the diary tables and the default blocks and icons. user_version stays 0, so RecordDbHelper
-- (version 4) runs onCreate on the first open and adds CalSkin, Goal, RGoal and Wheel.
-- Block.type: 1 icons, 2 feelings, 3 sleep, 4 photo, 5 text. Block.color: colour type of the block's
-- icons, 1 green, 2 yellow, 3 red, 4 plain (feelings). Names are the English defaults; the screens show
-- the strings basic_block<bid> and icon<iconid> until the user renames one.
-- Icon.imgnum names the mipmaps icon_<n>, b_icon_<n>, c_icon_<n>: the iconid, except 740-747 for the
-- feelings icons 49-56.

CREATE TABLE RDiary (fdate TEXT, date TEXT, achieve INTEGER, text TEXT, sleeps TEXT, sleepe TEXT, sleeptime TEXT, sleepquality INTEGER);
CREATE TABLE RIcon (date TEXT, color INTEGER, bid INTEGER, iconid INTEGER);
CREATE TABLE RPhoto (date TEXT, pid INTEGER, photopath TEXT);
CREATE TABLE Icon (iconid INTEGER PRIMARY KEY, bid INTEGER, seq INTEGER, name TEXT, imgnum INTEGER);
CREATE TABLE Block (bid INTEGER PRIMARY KEY, bname TEXT, unitname TEXT, color INTEGER, seq INTEGER, type INTEGER, isShow INTEGER);

INSERT INTO Block (bid, bname, unitname, color, seq, type, isShow) VALUES
(1, 'Weather', '', 4, 2, 1, 1),
(2, 'Meals', '', 4, 3, 1, 1),
(3, 'Exercise', '', 1, 4, 1, 1),
(4, 'Good habits', '', 1, 5, 1, 1),
(5, 'Bad habits', '', 3, 6, 1, 1),
(6, 'Health', '', 3, 7, 1, 1),
(7, 'Chores', '', 2, 8, 1, 1),
(8, 'Work & study', '', 2, 9, 1, 1),
(9, 'Leisure', '', 4, 10, 1, 1),
(10, 'People', '', 4, 11, 1, 1),
(11, 'Feelings', '', 4, 1, 2, 1),
(12, 'Self-care', '', 1, 12, 1, 1),
(13, 'Money', '', 2, 13, 1, 1),
(14, 'Sleep', '', 0, 14, 3, 1),
(15, 'Photos', '', 0, 15, 4, 1),
(16, 'Diary', '', 0, 16, 5, 1);

INSERT INTO Icon (iconid, bid, seq, name, imgnum) VALUES
(1, 1, 1, 'Sunny', 1), (2, 1, 2, 'Cloudy', 2), (3, 1, 3, 'Rainy', 3), (4, 1, 4, 'Snowy', 4),
(5, 1, 5, 'Windy', 5), (6, 1, 6, 'Foggy', 6),
(7, 2, 1, 'Breakfast', 7), (8, 2, 2, 'Lunch', 8), (9, 2, 3, 'Dinner', 9), (10, 2, 4, 'Snack', 10),
(11, 2, 5, 'Late snack', 11),
(12, 3, 1, 'Walking', 12), (13, 3, 2, 'Running', 13), (14, 3, 3, 'Workout', 14), (15, 3, 4, 'Yoga', 15),
(16, 3, 5, 'Cycling', 16),
(17, 4, 1, 'Water', 17), (18, 4, 2, 'Healthy food', 18), (19, 4, 3, 'Early rise', 19), (20, 4, 4, 'Meditation', 20),
(21, 5, 1, 'Overeating', 21), (22, 5, 2, 'Late night', 22), (23, 5, 3, 'Alcohol', 23), (24, 5, 4, 'Smoking', 24),
(25, 6, 1, 'Headache', 25), (26, 6, 2, 'Cold', 26), (27, 6, 3, 'Stomachache', 27), (28, 6, 4, 'Medicine', 28),
(29, 6, 5, 'Hospital', 29),
(30, 7, 1, 'Cleaning', 30), (31, 7, 2, 'Laundry', 31), (32, 7, 3, 'Cooking', 32), (33, 7, 4, 'Groceries', 33),
(34, 8, 1, 'Work', 34), (35, 8, 2, 'Study', 35), (36, 8, 3, 'Overtime', 36), (37, 8, 4, 'Meeting', 37),
(38, 9, 1, 'Reading', 38), (39, 9, 2, 'Movie', 39), (40, 9, 3, 'Music', 40), (41, 9, 4, 'Games', 41),
(42, 9, 5, 'Shopping', 42), (43, 9, 6, 'Travel', 43),
(44, 10, 1, 'Family', 44), (45, 10, 2, 'Friends', 45), (46, 10, 3, 'Date', 46), (47, 10, 4, 'Coworkers', 47),
(48, 10, 5, 'Alone time', 48),
(49, 11, 1, 'Happy', 740), (50, 11, 2, 'Excited', 741), (51, 11, 3, 'Calm', 742), (52, 11, 4, 'Grateful', 743),
(53, 11, 5, 'Tired', 744), (54, 11, 6, 'Sad', 745), (55, 11, 7, 'Angry', 746), (56, 11, 8, 'Anxious', 747),
(57, 12, 1, 'Skincare', 57), (58, 12, 2, 'Bath', 58), (59, 12, 3, 'Nap', 59), (60, 12, 4, 'Haircut', 60),
(61, 13, 1, 'Saved', 61), (62, 13, 2, 'Spent', 62), (63, 13, 3, 'Payday', 63), (64, 13, 4, 'Gift', 64);
