create table if not exists user (
    uid bigint auto_increment primary key,
    sn varchar(64) unique,
    channel varchar(64),
    status int default 0,
    create_time datetime,
    update_time datetime
);
create table if not exists device_white_list (
    id bigint auto_increment primary key,
    sn varchar(64) unique,
    uid bigint,
    activate_time datetime
);
create table if not exists ware (
    id bigint auto_increment primary key,
    type int,
    business_type int,
    origin_video varchar(500),
    read_count int not null default 0,
    create_time datetime,
    update_time datetime
);
create table if not exists category_ware (
    id bigint auto_increment primary key,
    category_id bigint,
    ware_id bigint,
    create_time datetime,
    update_time datetime
);
create table if not exists user_read (
    id bigint auto_increment primary key,
    uid bigint,
    ware_id bigint,
    type int,
    audio varchar(500),
    url varchar(500),
    status int,
    score int,
    create_time datetime,
    update_time datetime
);
create table if not exists user_read_assessment (
    id bigint auto_increment primary key,
    uid bigint,
    user_read_id bigint,
    score int,
    speed int,
    complete int,
    accuracy int,
    intonation int,
    create_time datetime
);
